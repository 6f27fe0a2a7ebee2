package unnamed;

import org.json.JSONObject;

/**
 * A main category of the catalogue API: {id, name, image}.
 */
public class MainCategoryItem {

    public String id;
    public String name;
    public String image;

    public MainCategoryItem(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        image = json.optString("image");
    }
}
