/*
 * Holds typed references to the views of R.layout.activity_game_detail_ke_three, with a
 * RelativeLayout as the root. Both inflate overloads inflate that layout and pass the result to
 * bind. bind looks up eighteen child views by id in a fixed order and builds the binding only when
 * every one is found. If a view is missing, no binding is built and an exception names the first
 * id that was not found. After that, callers reach the views through the public final fields and
 * the root through getRoot.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;
import com.tellerel.core.uis.TitleView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * @noinspection ALL
 */
public final class ActivityGameDetailKeThreeBinding implements ViewBinding {
    /**
     * Private, so the root is exposed only through getRoot, which returns it typed as
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Every public view field is non-null once an instance exists, because bind throws before
     * calling the constructor if any lookup returns null.
     */
    @NonNull
    public final TextView accountDescription;

    /**
     * The BannerViewPager type comes from an external banner library, and it is found and checked
     * the same way as the plain views.
     */
    @NonNull
    public final BannerViewPager banner;

    @NonNull
    public final TextView buyPay;

    @NonNull
    public final TextView fuhao;

    @NonNull
    public final TextView gameGeneralize;

    @NonNull
    public final TextView gameNameTv;

    @NonNull
    public final TextView gamePrice;

    @NonNull
    public final TextView getAccount;

    @NonNull
    public final ImageView iconImg;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView infoList;

    @NonNull
    public final RecyclerView photoList;

    @NonNull
    public final TextView roalcreateTime;

    @NonNull
    public final TextView roleName;

    @NonNull
    public final TextView serviceDistrict;

    /**
     * The view with this id must be the app's own TitleView type, because the result of
     * findViewById is cast to it when assigned in bind.
     */
    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView transactionDistrict;

    @NonNull
    public final LinearLayout tvComment;

    /**
     * The constructor is private, so bind is the only way to create an instance, and every field
     * comes from a complete, successful lookup.
     */
    private ActivityGameDetailKeThreeBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView accountDescription, @NonNull BannerViewPager banner,
            @NonNull TextView buyPay, @NonNull TextView fuhao, @NonNull TextView gameGeneralize,
            @NonNull TextView gameNameTv, @NonNull TextView gamePrice, @NonNull TextView getAccount,
            @NonNull ImageView iconImg, @NonNull ImageView image, @NonNull RecyclerView infoList,
            @NonNull RecyclerView photoList, @NonNull TextView roalcreateTime,
            @NonNull TextView roleName, @NonNull TextView serviceDistrict,
            @NonNull TitleView titleView, @NonNull TextView transactionDistrict,
            @NonNull LinearLayout tvComment) {
        this.root     = rootView;
        this.accountDescription = accountDescription;
        this.banner        = banner;
        this.buyPay        = buyPay;
        this.fuhao         = fuhao;
        this.gameGeneralize   = gameGeneralize;
        this.gameNameTv    = gameNameTv;
        this.gamePrice     = gamePrice;
        this.getAccount    = getAccount;
        this.iconImg       = iconImg;
        this.image          = image;
        this.infoList       = infoList;
        this.photoList    = photoList;
        this.roalcreateTime   = roalcreateTime;
        this.roleName      = roleName;
        this.serviceDistrict  = serviceDistrict;
        this.titleView     = titleView;
        this.transactionDistrict  = transactionDistrict;
        this.tvComment     = tvComment;
    }

    /**
     * Returns the exact view that was passed to bind, not a copy, so changes made through it show
     * on screen.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no LayoutParams derived from a
     * parent.
     */
    @NonNull
    public static ActivityGameDetailKeThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameDetailKeThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout_ attributes can be turned into
        // LayoutParams. attachToRoot is false so the inflater returns the layout root rather than
        // the parent, and bind needs that root.
        View root = inflater.inflate(R.layout.activity_game_detail_ke_three, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works both on a view freshly inflated by inflate and on a root that was already inflated
     * elsewhere, as long as it holds all eighteen ids.
     */
    @NonNull
    public static ActivityGameDetailKeThreeBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported by name.
        int id;
        // A break from this labelled block skips the return and falls through to the throw below,
        // with id still holding the lookup that failed. For example, if accountDescription is
        // found but banner is not, id is R.id.banner and the message names banner.
        missingId: {
            id = R.id.accountDescription;
            // findViewById searches rootView and all its descendants. The generic result is cast
            // to the declared type on assignment, so a view of the wrong type throws
            // ClassCastException rather than the missing-view error.
            TextView accountDescription = rootView.findViewById(id);
            if (accountDescription == null) {
                break missingId;
            }

            id = R.id.banner;
            BannerViewPager banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.buyPay;
            TextView buyPay = rootView.findViewById(id);
            if (buyPay == null) {
                break missingId;
            }

            id = R.id.fuhao;
            TextView fuhao = rootView.findViewById(id);
            if (fuhao == null) {
                break missingId;
            }

            id = R.id.gameGeneralize;
            TextView gameGeneralize = rootView.findViewById(id);
            if (gameGeneralize == null) {
                break missingId;
            }

            id = R.id.gameNameTv;
            TextView gameNameTv = rootView.findViewById(id);
            if (gameNameTv == null) {
                break missingId;
            }

            id = R.id.gamePrice;
            TextView gamePrice = rootView.findViewById(id);
            if (gamePrice == null) {
                break missingId;
            }

            id = R.id.getAccount;
            TextView getAccount = rootView.findViewById(id);
            if (getAccount == null) {
                break missingId;
            }

            // The resource id is icon_img while the field is iconImg, so renaming the id in the
            // layout means changing this constant.
            id = R.id.icon_img;
            ImageView iconImg = rootView.findViewById(id);
            if (iconImg == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.infoList;
            RecyclerView infoList = rootView.findViewById(id);
            if (infoList == null) {
                break missingId;
            }

            id = R.id.photoList;
            RecyclerView photoList = rootView.findViewById(id);
            if (photoList == null) {
                break missingId;
            }

            id = R.id.roalcreateTime;
            TextView roalcreateTime = rootView.findViewById(id);
            if (roalcreateTime == null) {
                break missingId;
            }

            id = R.id.roleName;
            TextView roleName = rootView.findViewById(id);
            if (roleName == null) {
                break missingId;
            }

            id = R.id.serviceDistrict;
            TextView serviceDistrict = rootView.findViewById(id);
            if (serviceDistrict == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.transactionDistrict;
            TextView transactionDistrict = rootView.findViewById(id);
            if (transactionDistrict == null) {
                break missingId;
            }

            id = R.id.tvComment;
            LinearLayout tvComment = rootView.findViewById(id);
            if (tvComment == null) {
                break missingId;
            }

            // This line is reached only when all eighteen lookups succeed. The root itself is cast
            // to RelativeLayout, so a layout with a different root type fails here with
            // ClassCastException.
            return new ActivityGameDetailKeThreeBinding((RelativeLayout) rootView,
                    accountDescription, banner,
                    buyPay, fuhao, gameGeneralize, gameNameTv, gamePrice,
                    getAccount, iconImg, image, infoList,
                    photoList, roalcreateTime, roleName,
                    serviceDistrict, titleView,
                    transactionDistrict, tvComment);
        }
        // getResourceName returns the full name in package:type/entry form, and it throws
        // Resources.NotFoundException if the id is not known to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is the type thrown for a missing view, so callers catching binding
        // failures must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
