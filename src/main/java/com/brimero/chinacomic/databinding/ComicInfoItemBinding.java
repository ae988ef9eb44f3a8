/*
 * Fills a comic info item from a ComicInfoEntity: cover image, book name, score, intro, browse and
 * like counts, and a VIP label shown only for VIP entries. The public constructor maps nine views,
 * eight by layout tag and one by id, and the private constructor clears their tags and schedules a
 * first bind. setComicInfo or setVariable stores the entity and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. Either bit makes executeBindings read the entity and push every
 * value into the views.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.util.glide.GlideImageLoader;

public class ComicInfoItemBinding extends ComicInfoItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the cover layout is found by id; mapBindings places the view with this id in slot
        // 8, the last of the nine slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_cover, 8);
    }

    @NonNull
    private final RelativeLayout infoLayout;
    @NonNull
    private final TextView bookNameText;
    @NonNull
    private final TextView scoreText;
    @NonNull
    private final TextView introText;
    @NonNull
    private final TextView browseNumText;
    @NonNull
    private final TextView likeNumText;

    /**
     * Bit 0x1 means the entity changed and 0x2 means everything must be rebound; the initial -1 is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ComicInfoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ComicInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, 1 the cover image, 2 the VIP label and 3 to 7 the text views.
        // Slot 8, the id-mapped cover layout, carries no binding tag, so it is the one view whose
        // tag is not cleared below.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[2]
        );
        this.cover.setTag(null);
        this.infoLayout = (RelativeLayout) bindings[0];
        this.infoLayout.setTag(null);
        this.bookNameText = (TextView) bindings[3];
        this.bookNameText.setTag(null);
        this.scoreText = (TextView) bindings[4];
        this.scoreText.setTag(null);
        this.introText = (TextView) bindings[5];
        this.introText.setTag(null);
        this.browseNumText = (TextView) bindings[6];
        this.browseNumText.setTag(null);
        this.likeNumText = (TextView) bindings[7];
        this.likeNumText.setTag(null);
        this.vipLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough, because executeBindings tests the mask 0x3 and the next
                // pass redraws all views from the current entity.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. A value that is not a ComicInfoEntity throws
        // ClassCastException at the cast, and any other id returns false without touching state.
        if (1 == variableId) {
            setComicInfo((com.brimero.chinacomic.bean.ComicInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the entity, marks bit 0x1 under the lock, notifies listeners of property 1 and
     * schedules a rebind; a null entity is accepted and handled in executeBindings.
     */
    public void setComicInfo(@Nullable com.brimero.chinacomic.bean.ComicInfoEntity comicInfo) {
        this.comicInfo = comicInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a setter on another thread either
            // lands in this pass or leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brimero.chinacomic.bean.ComicInfoEntity comicInfo = this.comicInfo;
        java.lang.String comicInfoLikeNum = null;
        int vipLabelVisibility = 0;

        java.lang.String comicInfoIntro = null;
        java.lang.String comicInfoRecommendImg = null;
        java.lang.String comicInfoBookName = null;
        int comicInfoIsVip = 0;
        java.lang.String comicInfoScore = null;
        java.lang.String comicInfoBrowseNum = null;
        java.lang.String likeNumString = null;
        java.lang.String browseNumString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null comicInfo the strings stay null and isVip stays 0. The VIP label is
                // then hidden and both counts read "null".
                if (comicInfo != null) {
                    // read comicInfo.likeNum
                    comicInfoLikeNum = comicInfo.getLike_num();
                    // read comicInfo.isVip
                    comicInfoIsVip = comicInfo.getIs_vip();
                    // read comicInfo.intro
                    comicInfoIntro = comicInfo.getIntro();
                    // read comicInfo.recommendImg
                    comicInfoRecommendImg = comicInfo.getRecommend_img();
                    // read comicInfo.bookName
                    comicInfoBookName = comicInfo.getBook_name();
                    // read comicInfo.browseNum
                    comicInfoBrowseNum = comicInfo.getBrowse_num();
                    // read comicInfo.score
                    comicInfoScore = comicInfo.getScore();
                }
                    if ((dirtyFlags & 0x3L) != 0) {
                        // Example: an isVip of 0 sets bit 0x8 and an isVip of 1 sets bit 0x4; both
                        // bits are set only in the local copy of the flags.
                        if(((((((int)comicInfoIsVip) == (int)0) ? 1 : 0)) == (1))) {
                                dirtyFlags |= 0x8L;
                            }
                        else {
                                dirtyFlags |= 0x4L;
                            }
                    }



                // read String.valueOf(comicInfo.likeNum)
                likeNumString = String.valueOf(comicInfoLikeNum);
                // read (comicInfo.isVip) == (0)
                boolean isNotVip = ((int)comicInfoIsVip) == (int)0;
                // read String.valueOf(comicInfo.browseNum)
                browseNumString = String.valueOf(comicInfoBrowseNum);


                // read ((comicInfo.isVip) == (0)) ? View.GONE : View.VISIBLE
                vipLabelVisibility = ((isNotVip) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The loader receives the cover view and the recommend image string, which is null
            // when no entity is set.
            GlideImageLoader.load(this.cover, comicInfoRecommendImg);
            TextViewBindingAdapter.setText(this.bookNameText, comicInfoBookName);
            TextViewBindingAdapter.setText(this.scoreText, comicInfoScore);
            TextViewBindingAdapter.setText(this.introText, comicInfoIntro);
            TextViewBindingAdapter.setText(this.browseNumText, browseNumString);
            TextViewBindingAdapter.setText(this.likeNumText, likeNumString);
            this.vipLabel.setVisibility(vipLabelVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
