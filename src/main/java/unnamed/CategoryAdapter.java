package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The cards of categories and subcategories: the same as those of main categories.
 */
public class CategoryAdapter extends MainCategoryAdapter {

    public CategoryAdapter(Context context, List<CategoryItem> items) {
        super(context, items);
    }
}
