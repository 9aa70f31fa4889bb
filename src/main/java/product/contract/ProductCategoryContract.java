/*
 * Category screen contracts: a presenter whose load calls take only a Context, a view that shows
 * loading state, top-level categories or one child-category entity, and a model that hands each
 * result to a typed ActivityJsonCallback parameter instead of returning it.
 */
package product.contract;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.product.common.BaseView;
import com.ch999.product.data.ProductCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public interface ProductCategoryContract{
    interface CategoryPresenter{
        void loadCategories(Context context);
        void loadChildCategories(Context context);
    }
    interface CategoryView extends BaseView<CategoryPresenter> {
        void showLoading();
        void hideLoading();
        /**
         * Accepts an ArrayList while requestCategories yields a List, so model results must be an
         * ArrayList before they can be passed here.
         */
        void showCategories(ArrayList<ProductCategoryEntity> res);
        void showChildCategory(ProductCategoryEntity.ProductChildEntity entity);
    }
    interface CategoryModel{
        void requestCategories(Context context, ActivityJsonCallback<List<ProductCategoryEntity>> callback);
        void requestChildCategory(Context context, ActivityJsonCallback<ProductCategoryEntity.ProductChildEntity> callback);
    }

}
