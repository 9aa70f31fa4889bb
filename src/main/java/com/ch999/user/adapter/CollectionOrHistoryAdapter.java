/*
 * Shows product records in a RecyclerView, either as a favourites list or a browsing-history list;
 * the collection flag given at construction picks which. The caller loads rows through setRecords
 * or appendRecords and switches edit mode with setEditMode, and each of these rebinds every row.
 * Outside edit mode a row opens its product on tap and offers swipe-to-delete and an add-to-cart
 * icon. In edit mode a tap toggles a chosen flag stored on the record itself. Cart adds, deletions
 * and selection changes are not carried out here but reported to the CollectionListener, which can
 * then call getChosenIds or getChosenCount.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.model.BuriedParameterValue;
import com.ch999.jiujibase.util.AlertDialogHelper;
import com.ch999.jiujibase.util.AppSessionHelper;
import com.ch999.jiujibase.util.PackageRouter;
import com.ch999.jiujibase.util.RoundBackgroundSpan;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.lib.statistics.StatisticsTracker;
import com.ch999.user.R;
import com.ch999.user.model.CollectionsOrHistoriesData;
import com.ch999.util.StatusBarUtil;
import com.daimajia.swipe.SwipeLayout;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CollectionOrHistoryAdapter extends RecyclerView.Adapter<CollectionOrHistoryAdapter.RecordViewHolder> {

    private Context context;

    /**
     * The adapter's own list: setRecords and appendRecords copy entries into it, so later changes
     * to the caller's list do not show up until one of them is called again.
     */
    private List<CollectionsOrHistoriesData.RecordsBean> records = new ArrayList<>();

    /**
     * Read on every bind. It decides whether rows show checkboxes or allow swiping, cart adds and
     * product opening.
     */
    private boolean editMode;

    private CollectionListener listener;

    /**
     * True for favourites and false for history. It picks the id format used for deletion, the
     * image field and the delete button text, and it hides the date header for favourites.
     */
    boolean collection;

    public CollectionOrHistoryAdapter(Context context, boolean collection, CollectionListener listener) {
        this.collection = collection;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Appends after the existing rows without removing duplicates, so a record passed twice is
     * shown twice, and it rebinds the whole list.
     */
    public void appendRecords(List<CollectionsOrHistoriesData.RecordsBean> recordsToAppend) {
        records.addAll(recordsToAppend);
        notifyDataSetChanged();
    }

    /**
     * Marks every record chosen and rebinds so the checkboxes follow. onSelectionChanged is not
     * called from here, so the caller updates its own count.
     */
    public void selectAll() {
        for (CollectionsOrHistoriesData.RecordsBean record : records) {
            record.setChosen(true);
        }

        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (CollectionsOrHistoriesData.RecordsBean record : records) {
            record.setChosen(false);
        }

        notifyDataSetChanged();
    }

    /**
     * Counts by scanning every record, so the result always matches the flags the checkboxes
     * wrote.
     */
    public int getChosenCount() {
        int i = 0;

        for (CollectionsOrHistoriesData.RecordsBean record : records) {
            if (record.isChosen()) {
                i++;
            }
        }

        return i;
    }

    /**
     * Joins chosen records with commas in the same format deleteRecord uses. For favourites with
     * ids 12 and 30 chosen this gives "12,30". For history with ppid 100 type 1 and ppid 200 type
     * 0 it gives "100-1,200-0". With nothing chosen the result is an empty string.
     */
    public String getChosenIds() {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).isChosen()) {
                if (collection) {
                    sb.append(records.get(i).getId());
                } else {
                    sb.append(records.get(i).getPpid());
                    sb.append("-");
                    sb.append(records.get(i).getProductType());
                }
                sb.append(",");
            }
        }

        // Each chosen entry adds a trailing comma, so the last one is cut off here.
        if (sb.toString().endsWith(",")) {
            sb.delete(sb.length() - 1, sb.length());
        }

        return sb.toString();
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RecordViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_collection_or_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder recordViewHolder, int i) {
        // Only the last row gets a 10dp bottom margin. Other rows are reset to 0 because a
        // recycled holder may still carry the last row's margin.
        if (i == getItemCount() - 1) {
            ((RecyclerView.LayoutParams) recordViewHolder.itemView.getLayoutParams()).bottomMargin = (int) DensityUtils.dpToPx(context, 10.0f);
        } else {
            ((RecyclerView.LayoutParams) recordViewHolder.itemView.getLayoutParams()).bottomMargin = (int) DensityUtils.dpToPx(context, 0.0f);
        }
        CollectionsOrHistoriesData.RecordsBean record = records.get(i);

        if (collection) {
            recordViewHolder.dateView.setVisibility(View.GONE);
            recordViewHolder.bottomDeleteButton.setText("取消\n收藏");
        } else {
            recordViewHolder.bottomDeleteButton.setText("删除");
            if (TextUtils.isEmpty(record.getVisitStr())) {
                recordViewHolder.dateView.setVisibility(View.GONE);
            } else {
                recordViewHolder.dateView.setText(record.getVisitStr());
                // A date header shows only where the visit string differs from the row above; row
                // 0 always starts a group. With "Today", "Today", "Yesterday" the headers show on
                // rows 0 and 2. Edit mode hides every header.
                if (i == 0) {
                    recordViewHolder.dateView.setVisibility(editMode ? View.GONE : View.VISIBLE);
                } else {
                    if (record.getVisitStr().equals(records.get(i - 1).getVisitStr())) {
                        recordViewHolder.dateView.setVisibility(View.GONE);
                    } else {
                        recordViewHolder.dateView.setVisibility(editMode ? View.GONE : View.VISIBLE);
                    }
                }
            }
        }

        String url;

        // Favourites prefer imagePath and fall back to image; history uses image only. With
        // neither set, no load is started.
        if (collection && !TextUtils.isEmpty(record.getImagePath())) {
            url = record.getImagePath();
        } else if (!TextUtils.isEmpty(record.getImage())) {
            url = record.getImage();
        } else {
            url = "";
        }

        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(url, recordViewHolder.productImage);
        }

        String gtitle = !TextUtils.isEmpty(record.getGleavelName()) ? record.getGleavelName() : "";

        // The level name is glued in front of the product name, and the colour, if any, is added
        // after a space. For level "A", name "Phone" and colour "Black" this gives "APhone Black".
        // The span below covers only the first gtitle.length() characters.
        String productName = TextUtils.isEmpty(record.getProductColor()) ? gtitle + record.getProductName() : gtitle + record.getProductName() + " " + record.getProductColor();

        if (!TextUtils.isEmpty(gtitle)) {
            SpannableString string = new SpannableString(productName);

            // Default badge gradient and text colour. Product type 1 switches to green, type 2 to
            // yellow with black text, and any other type keeps these.
            int cl = Color.parseColor("#FF6404");
            int ch = Color.parseColor("#F21C1C");
            int textColor = Color.WHITE;

            if (record.getProductType() == 1) {
                cl = Color.parseColor("#47E0AD");
                ch = Color.parseColor("#2AC57F");
            }

            if (record.getProductType() == 2) {
                cl = Color.parseColor("#FFF50D");
                ch = Color.parseColor("#FFBB00");
                textColor = Color.BLACK;
            }

            string.setSpan(new RoundBackgroundSpan(context,cl, ch, textColor), 0, gtitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            recordViewHolder.nameView.setText(string);
        } else {
            recordViewHolder.nameView.setText(productName);
        }

        // The cart icon is allowed only for product types 0 and 3, a valid price and addCart set.
        // Later steps hide it again for a status label, an ineffective record or edit mode, so
        // those steps must stay after this one.
        if(record.getProductType() == 0 || record.getProductType() == 3){
            recordViewHolder.addCartIcon.setVisibility(!AppSessionHelper.isPriceInvalid(record.getPrice()) && record.isAddCart() ? View.VISIBLE : View.GONE);
        }else{
            recordViewHolder.addCartIcon.setVisibility(View.GONE);
        }

        // Click listeners are set again on every bind so they capture this position's record and
        // not one from an earlier use of the recycled holder.
        recordViewHolder.addCartIcon.setOnClickListener((v) -> { addToCart(recordViewHolder, record, url, v); });
        recordViewHolder.bottomDeleteButton.setOnClickListener((v) -> { deleteRecord(record, v); });

        // A non-empty status shows the coloured status label and hides the cart icon in its place.
        if(TextUtils.isEmpty(record.getStatus())){
            recordViewHolder.statusButton.setVisibility(View.GONE);
        }else if(!TextUtils.isEmpty(record.getStatus())){
            recordViewHolder.statusButton.setText(record.getStatus());
            setStatusBackground(recordViewHolder, record);
            recordViewHolder.statusButton.setVisibility(View.VISIBLE);
            recordViewHolder.addCartIcon.setVisibility(View.GONE);
        }else{
            recordViewHolder.statusButton.setVisibility(View.GONE);
        }

        // Effective records show at full opacity with a price. Ineffective ones are dimmed to 50%,
        // lose price, cart and status, and get an inline delete icon instead.
        if (record.isEffective()) {
            recordViewHolder.productImage.setAlpha(1.0f);
            recordViewHolder.nameView.setAlpha(1.0f);
            recordViewHolder.hintTagLayout.setAlpha(1.0f);
            recordViewHolder.loseEfficacyView.setVisibility(View.GONE);
            recordViewHolder.priceView.setVisibility(View.VISIBLE);
            recordViewHolder.priceView.setText(AlertDialogHelper.formatPriceText("\u00A5" + AppSessionHelper.formatPrice(record.getPrice()), 12));
            recordViewHolder.onHandPriceView.setVisibility(View.VISIBLE);
            recordViewHolder.invalidDeleteIcon.setVisibility(View.GONE);
        } else {
            recordViewHolder.productImage.setAlpha(0.5f);
            recordViewHolder.nameView.setAlpha(0.5f);
            recordViewHolder.hintTagLayout.setAlpha(0.5f);

            // If effectiveStatus is empty, the label keeps whatever text it already had.
            if(!TextUtils.isEmpty(record.getEffectiveStatus())){
                recordViewHolder.loseEfficacyView.setText(record.getEffectiveStatus());
            }
            recordViewHolder.loseEfficacyView.setVisibility(View.VISIBLE);

            recordViewHolder.priceView.setVisibility(View.GONE);
            recordViewHolder.onHandPriceView.setVisibility(View.GONE);
            recordViewHolder.addCartIcon.setVisibility(View.GONE);
            recordViewHolder.statusButton.setVisibility(View.GONE);
            recordViewHolder.invalidDeleteIcon.setVisibility(View.VISIBLE);

            // Reports the same id format as the swipe delete button, so the listener handles both
            // paths alike.
            recordViewHolder.invalidDeleteIcon.setOnClickListener((v) -> { deleteInvalidRecord(record, v); });
        }

        // Right swipe is turned off in edit mode so the delete button cannot open while rows are
        // being chosen.
        if (editMode) {
            recordViewHolder.swipeLayout.setRightSwipeEnabled(false);
            recordViewHolder.editCheckBox.setVisibility(View.VISIBLE);
            recordViewHolder.dateView.setVisibility(View.GONE);
            // The old listener is cleared before setChecked. Otherwise restoring this record's
            // state on a recycled holder would fire the previous record's listener and overwrite
            // its chosen flag.
            recordViewHolder.editCheckBox.setOnCheckedChangeListener(null);
            recordViewHolder.editCheckBox.setChecked(record.isChosen());
            recordViewHolder.editCheckBox.setOnCheckedChangeListener((c, ic) -> { onChosenChanged(record, c, ic); });
            recordViewHolder.itemLayout.setOnClickListener((v) -> { toggleChosen(recordViewHolder, v); });
            recordViewHolder.addCartIcon.setVisibility(View.GONE);
            recordViewHolder.invalidDeleteIcon.setVisibility(View.GONE);
        } else {
            recordViewHolder.swipeLayout.setRightSwipeEnabled(true);
            recordViewHolder.editCheckBox.setVisibility(View.GONE);

            // Favourites pass imagePath even when it is empty, unlike the fallback used for
            // loading the thumbnail above.
            String routeImage = collection ? record.getImagePath() : record.getImage();
            recordViewHolder.itemLayout.setOnClickListener((v) -> { openProduct(record, routeImage, v); });
        }

        // Runs after the effective branch, so a non-empty text2 shows the on-hand price even on an
        // ineffective record.
        if(record.getOnHandPrice() != null && !TextUtils.isEmpty(record.getOnHandPrice().getText2())){
            recordViewHolder.onHandPriceView.setVisibility(View.VISIBLE);
            recordViewHolder.onHandPriceView.setText(record.getOnHandPrice().getText2());
        }else{
            recordViewHolder.onHandPriceView.setVisibility(View.GONE);
        }

        hintTagLayoutSetTag(record, recordViewHolder);

    }

    /**
     * Old tags are removed before new ones are added, so a recycled row does not pile up tags from
     * earlier records.
     */
    private void hintTagLayoutSetTag(CollectionsOrHistoriesData.RecordsBean record, RecordViewHolder holder){
        if(record.getHintTags().size() > 0){
            holder.hintTagLayout.removeAllViews();
            AlertDialogHelper.addHintTags(context,record.getHintTags(), holder.hintTagLayout, LinearLayout.LayoutParams.WRAP_CONTENT, 11, 11, 11, 3, 3,4, 0,3);
            holder.hintTagLayout.setVisibility(View.VISIBLE);
        }else{
            holder.hintTagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the contents of the adapter's own list rather than keeping the caller's list, then
     * rebinds everything.
     */
    public void setRecords(List<CollectionsOrHistoriesData.RecordsBean> records) {
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row is needed because checkbox visibility, swipe, date headers and icons all
     * depend on this flag.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Computes fly-to-cart animation points from the product image's screen position, shifted up
     * by the status bar height. The start is the image centre and the end is its top-right corner.
     * An image at (40, 300), 100 wide and 100 high, with a 24px status bar gives a start of (90,
     * 326) and an end of (140, 276). Tracking is sent only when a listener exists.
     */
    private void addToCart(RecordViewHolder viewHolder, CollectionsOrHistoriesData.RecordsBean record, String imagePath, View v) {
        if (listener != null) {
            int[] location = new int[2];
            viewHolder.productImage.getLocationOnScreen(location);
            Point startPoint = new Point(location[0] + viewHolder.productImage.getWidth() / 2, location[1] - StatusBarUtil.getStatusBarHeight(context) + viewHolder.productImage.getHeight() / 2);
            Point endPoint = new Point(location[0] + viewHolder.productImage.getWidth(), location[1] - StatusBarUtil.getStatusBarHeight(context));

            listener.onAddToCart(record.getProductType(), record.getPpid(), imagePath, startPoint, endPoint);
            StatisticsTracker.INSTANCE.trackEvent("cartProduct",String.valueOf(record.getPpid()),"商品加购", true,new CartTrackCallback(this));
        }
    }

    /**
     * Builds the id in the getChosenIds format: the record id for favourites, or
     * "ppid-productType" for history.
     */
    private void deleteRecord(CollectionsOrHistoriesData.RecordsBean record, View v) {
        String id = "";

        if (collection) {
            id = String.valueOf(record.getId());
        } else {
            id = record.getPpid() + "-" + record.getProductType();
        }

        if (listener != null) {
            listener.onDeleteRecord(id);
        }
    }

    /**
     * Uses the same id format and the same listener callback as deleteRecord, so the caller cannot
     * tell which control was used.
     */
    private void deleteInvalidRecord(CollectionsOrHistoriesData.RecordsBean record, View v) {
        String id = "";

        if (collection) {
            id = String.valueOf(record.getId());
        } else {
            id = record.getPpid() + "-" + record.getProductType();
        }

        if (listener != null) {
            listener.onDeleteRecord(id);
        }
    }

    /**
     * The flag is written before the callback so the count passed on already includes this change.
     */
    private void onChosenChanged(CollectionsOrHistoriesData.RecordsBean record, CompoundButton c, boolean isChecked) {
        if (isChecked) {
            record.setChosen(true);
        } else {
            record.setChosen(false);
        }

        if (listener != null) {
            listener.onSelectionChanged(isChecked, getChosenCount());
        }
    }

    /**
     * setChecked fires the checkbox listener, which calls onChosenChanged and reports the change.
     * This method then reports it again, so one row tap gives two onSelectionChanged calls.
     */
    private void toggleChosen(RecordViewHolder viewHolder, View v) {
        viewHolder.editCheckBox.setChecked(!viewHolder.editCheckBox.isChecked());

        if (listener != null) {
            listener.onSelectionChanged(viewHolder.editCheckBox.isChecked(), getChosenCount());
        }
    }

    /**
     * A record with a link opens through that link. Otherwise the product opens by ppid, passing
     * its image, name and price along.
     */
    private void openProduct(CollectionsOrHistoriesData.RecordsBean record, String imagePath, View v) {
        if (TextUtils.isEmpty(record.getLink())) {
            PackageRouter.openProductWithInfo(context, String.valueOf(record.getPpid()), imagePath, record.getProductName(), record.getPrice(), "");
        } else {
            BuriedParameterValue.INSTANCE.openProductDetail(context, record.getLink());
        }
    }

    /**
     * A blank colour gives the default orange-red gradient at full opacity. Otherwise the record's
     * colour fills both gradient ends, and Color.parseColor throws IllegalArgumentException if the
     * string cannot be parsed. An alpha of 0 counts as unset and becomes fully opaque.
     */
    private void setStatusBackground(@NonNull CollectionOrHistoryAdapter.RecordViewHolder holder, CollectionsOrHistoriesData.RecordsBean recordsBean){
        if (StringUtils.isBlank(recordsBean.getColor())) {
            int color = Color.parseColor("#FF6404");
            int color1 = Color.parseColor("#F21C1C");
            holder.statusButton.setGradient(new int[] {color,color1});
            holder.statusButton.setAlpha(1.0f);
        } else {
            int color = Color.parseColor(recordsBean.getColor());
            int color1 = Color.parseColor(recordsBean.getColor());
            holder.statusButton.setGradient(new int[] {color,color1});
            if (recordsBean.getAlpha() != 0) {
                holder.statusButton.setAlpha(recordsBean.getAlpha());
            } else {
                holder.statusButton.setAlpha(1.0f);
            }
        }
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    /**
     * Callbacks are only made when a listener was supplied. Ids passed to onDeleteRecord use the
     * getChosenIds entry format.
     */
    public interface CollectionListener {
        void onAddToCart(int productType, int ppid, String imagePath, Point startPoint, Point endPoint);

        void onDeleteRecord(String id);

        void onSelectionChanged(boolean isSelected, int chosenCount);
    }

    /**
     * Looks up every child view once, so binding does no findViewById calls.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView nameView;
        TextView priceView;
        TextView onHandPriceView;
        TextView loseEfficacyView;
        CheckBox editCheckBox;
        ImageView productImage;
        RoundButton statusButton;
        ImageView invalidDeleteIcon;
        ImageView addCartIcon;
        RoundButton bottomDeleteButton;
        SwipeLayout swipeLayout;
        ConstraintLayout itemLayout;
        LinearLayout hintTagLayout;

        RecordViewHolder(@NonNull View itemView) {
            super(itemView);

            dateView = itemView.findViewById(R.id.tv_date);
            nameView = itemView.findViewById(R.id.tv_product_name);
            priceView = itemView.findViewById(R.id.tv_product_price);
            onHandPriceView = itemView.findViewById(R.id.tvOnHandPrice);
            loseEfficacyView = itemView.findViewById(R.id.tv_lose_efficacy);
            editCheckBox = itemView.findViewById(R.id.cb_edit);
            productImage = itemView.findViewById(R.id.iv_product);
            statusButton = itemView.findViewById(R.id.tv_status);
            invalidDeleteIcon = itemView.findViewById(R.id.iv_delete);
            addCartIcon = itemView.findViewById(R.id.iv_add_cart);
            bottomDeleteButton = itemView.findViewById(R.id.bottom_delete);
            swipeLayout = itemView.findViewById(R.id.swipelayout);
            itemLayout = itemView.findViewById(R.id.cl_item);
            hintTagLayout = itemView.findViewById(R.id.list_hint_tag);
        }
    }
}
