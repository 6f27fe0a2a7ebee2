package unnamed;

import org.json.JSONObject;

/**
 * A category or subcategory of the catalogue API: {id, name, image, sub}, where sub is how many
 * children it has.
 */
public class CategoryItem extends MainCategoryItem {

    public boolean hasChildren;

    public CategoryItem(JSONObject json) {
        super(json);
        hasChildren = json.optInt("sub") > 0;
    }
}
