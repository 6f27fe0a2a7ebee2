package unnamed;

import org.json.JSONObject;

/**
 * A design, from the catalogue API or from a row of Favourite_design. Every field is a string.
 */
public class DesignItem {

    public String category;
    public String url;
    public String isFavourite;
    public String code;
    public String stitch;
    public String area;
    public String height;
    public String needle;
    public String design;

    public DesignItem() {
    }

    public DesignItem(JSONObject json) {
        category = json.optString("category");
        url = json.optString("url");
        code = json.optString("code");
        stitch = json.optString("stitch");
        area = json.optString("area");
        height = json.optString("height");
        needle = json.optString("needle");
        design = json.optString("design");
    }
}
