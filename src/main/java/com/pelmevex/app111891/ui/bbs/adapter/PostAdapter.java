/*
 * Drives a RecyclerView for composing a post, where each ComplexTextBean's getIsPic value picks
 * the row kind: 0 an image, 2 a parent/child type picker, -2 up to three subject-type pickers, and
 * any other value an emoticon-capable text box. Each MainContentViewHolder binds itself through
 * setData and writes edits straight back into the shared bean list, so rebinding a row restores
 * what was typed. With a subject-type row the title sits at position 1 and the body at 2,
 * otherwise at 0 and 1, and the delete-key, delete-image and noPic logic all count from these
 * positions. mHeight switches rows between the normal layout and PostActivity.SMALL_HEIGHT, a
 * compact mode entered by long-pressing an image's move handle, which also starts a drag through
 * the DefaultItemTouchHelper. Choices made in the pickers are kept in adapter fields that callers
 * read back through the getters.
 */
package com.pelmevex.app111891.ui.bbs.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.PostTypeChildBean;
import com.pelmevex.app111891.bean.PostTypeResponseBean;
import com.pelmevex.app111891.ui.bbs.activity.PostActivity;
import com.pelmevex.app111891.ui.bbs.bean.ComplexTextBean;
import com.pelmevex.app111891.ui.bbs.itemtouch.DefaultItemTouchHelper;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.SimpleCommonUtils;
import com.pelmevex.app111891.widget.EmojiLayout;
import com.pelmevex.app111891.widget.HRecyclerView;
import com.pelmevex.app111891.widget.RoundLayout;
import com.pelmevex.common.baserx.RxManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

import sj.keyboard.widget.EmoticonsEditText;

/**
 * Each bound holder is also recorded in mMainContentViewHolderList so setHeight can rebind rows in
 * place; position-dependent decisions use getAdapterPosition at the moment of the event rather
 * than a stored index.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.MainContentViewHolder> {

    private List<ComplexTextBean> mComplexTextBeanList = null;//图片文字集合
    private int mHeight = 0;//item高度
    /**
     * Icon placed at the right of a text box when both its text and hint are blank, outside the
     * compact mode.
     */
    private Drawable mDrawable;
    private DefaultItemTouchHelper itemTouchHelper;
    private OnItemClickListener mItemOnClickListener;//条目点击监听事件
    private Context mContext;
    /**
     * Holders bound since the last height change. onBindViewHolder appends on every bind, so a
     * recycled holder can appear more than once; setHeight walks this list and then clears it.
     */
    private ArrayList<MainContentViewHolder> mMainContentViewHolderList;
    private RxManager mRxManager;
    private EmojiLayout mEmojiLayout;

    /**
     * Index of the selected entry in mPostParentTypeData; notifyTypeData and the parent adapter's
     * initial selection read it, and onSelect updates it.
     */
    private int mTagPostion = 0;
    private PostChildTypeAdapter mPostChildTypeAdapter;
    private PostParentTypeAdapter mPostParentTypeAdapter;
    /**
     * Child options of the selected parent type. The instance is kept and refilled in place by
     * notifyTypeData and onSelect, because mPostChildTypeAdapter is built over this very list and
     * only learns of changes through notifyDataSetChanged.
     */
    private List<PostTypeChildBean> mPostChildTypeData;
    private List<PostTypeResponseBean.FronttypesEntity.TypesEntity> mPostParentTypeData;
    /**
     * Sortid of the parent chosen in onSelect; stays null until a parent other than the one at
     * mTagPostion is tapped, and becomes empty when the chosen entry or its option list is null.
     */
    private String mParentTypeID;

    /**
     * When non-null a subject-type row takes an extra slot at the top, shifting the title and body
     * boxes down by one; it must be set before any -2 row is bound, since setData reads
     * getRequired from it first.
     */
    private PostTypeResponseBean.ThreadtypesEntity mSubjectTypeData;
    /**
     * IDs picked in the three subject pickers, written by ShowPop's confirm button for slots 1, 2
     * and 3 respectively; null until a choice is confirmed.
     */
    private String mSubjecttypeID, mSubjecttypeIDS, mSubjecttypeIDT;


    public PostAdapter(List<ComplexTextBean> complexTextBeanList, Context context, int height, RxManager rxManager,
                       EmojiLayout emojiLayout) {
        mComplexTextBeanList = complexTextBeanList;
        mContext = context;
        mHeight = height;
        mRxManager = rxManager;
        mEmojiLayout = emojiLayout;
        mMainContentViewHolderList = new ArrayList<>();
        // mContext must already be stored here, because this call loads the default icon through
        // mContext.getResources().
        setEditTextDrawable(0);
    }

    /**
     * Whether the post currently has no image; the body box uses it to take 4 minimum lines
     * instead of 1. The delete-key and delete-image handlers recompute it from the list size.
     */
    private boolean noPic = true;

    public void setNoPic(boolean noPic) {
        this.noPic = noPic;
    }

    public void setItemTouchHelper(DefaultItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    //设置条目点击监听事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemOnClickListener = listener;
    }

    //设置输入框右侧图标
    public void setEditTextDrawable(int restDrawAbleId) {
        // 0 selects the default tag icon; any other value is treated as a drawable resource id.
        mDrawable = mContext.getResources().getDrawable(restDrawAbleId == 0 ? R.mipmap.icon_post_tag : restDrawAbleId);
        // setCompoundDrawables uses the drawable's own bounds rather than its intrinsic size, so
        // the bounds are set here once.
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
    }

    public PostTypeResponseBean.ThreadtypesEntity getmSubjectTypeData() {
        return mSubjectTypeData;
    }

    public void setmSubjectTypeData(PostTypeResponseBean.ThreadtypesEntity mSubjectTypeData) {
        this.mSubjectTypeData = mSubjectTypeData;
    }

    public String getmSubjecttypeID() {
        return mSubjecttypeID;
    }

    public String getmSubjecttypeIDS() {
        return mSubjecttypeIDS;
    }

    public String getmSubjecttypeIDT() {
        return mSubjecttypeIDT;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Does nothing when the height is unchanged. Entering SMALL_HEIGHT rebinds the recorded
     * holders directly through setData, printing and ignoring any exception, while any other
     * height triggers a full notifyDataSetChanged. The record is cleared either way, and a
     * non-null holder is then passed to itemTouchHelper.startDrag, so setItemTouchHelper must have
     * been called before a holder is given.
     */
    public void setHeight(int height, MainContentViewHolder mViewHolder) {
        if (mHeight != height) {
            mHeight = height;
            if (height == PostActivity.SMALL_HEIGHT) {
                try {
                    for (MainContentViewHolder mainContentViewHolder : mMainContentViewHolderList) {
                        mainContentViewHolder.setData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                notifyDataSetChanged();
            }
            mMainContentViewHolderList.clear();
            if (mViewHolder != null) {
                itemTouchHelper.startDrag(mViewHolder);
            }
        }
    }

    /**
     * Refills the child list from the entry at mTagPostion but notifies no adapter; notifyTypeItem
     * does both.
     */
    public void setPostParentTypeData(List<PostTypeResponseBean.FronttypesEntity.TypesEntity> mPostParentTypeData) {
        this.mPostParentTypeData = mPostParentTypeData;
        notifyTypeData();
    }

    public List<PostTypeChildBean> getmPostChildTypeData() {
        return mPostChildTypeData;
    }

    public String getmParentTypeID() {
        return mParentTypeID;
    }

    @Override
    public MainContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type mapping: 0 image row, 2 parent/child type row, -2 subject-type row, any other
        // value a text row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.item_post_img : viewType == 2 ? R.layout.item_post_type : viewType == -2 ? R.layout.item_post_subject_type : R.layout.item_post_text, parent, false);
        return new MainContentViewHolder(itemView, viewType);
    }


    @Override
    public void onBindViewHolder(MainContentViewHolder holder, int position) {
        // The holder is recorded after binding so setHeight can later rebind it without a full
        // notify.
        holder.setData();
        mMainContentViewHolderList.add(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // getIsPic doubles as the view type, so the values listed in onCreateViewHolder apply
        // here.
        return mComplexTextBeanList.get(position).getIsPic();
    }

    @Override
    public int getItemCount() {
        return mComplexTextBeanList == null ? 0 : mComplexTextBeanList.size();
    }

    /**
     * Returns null for a negative position, such as the -1 getAdapterPosition gives for a holder
     * with no position, and for an index past the end, whose IndexOutOfBoundsException is printed
     * and swallowed.
     */
    public ComplexTextBean getData(int postion) {
        ComplexTextBean data = null;
        if (postion >= 0)
            try {
                data = mComplexTextBeanList.get(postion);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        return data;
    }

    /**
     * Refreshes the child list and then redraws both nested type lists; each adapter is notified
     * only if a type row has already been bound and created it.
     */
    public void notifyTypeItem() {
        notifyTypeData();
        if (mPostParentTypeAdapter != null) {
            mPostParentTypeAdapter.notifyDataSetChanged();
        }
        if (mPostChildTypeAdapter != null)
            mPostChildTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the shared child list and, when mTagPostion indexes a non-null parent entry with a
     * non-null option list, copies that option list in. For example with three parents and
     * mTagPostion 1 the children become parent 1's options; with mTagPostion 3 the list is left
     * empty.
     */
    void notifyTypeData() {
        if (mPostChildTypeData == null) {
            mPostChildTypeData = new ArrayList<>();
        } else {
            mPostChildTypeData.clear();
        }
        if (mPostParentTypeData != null && mPostParentTypeData.size() > mTagPostion && mPostParentTypeData.get(mTagPostion) != null && mPostParentTypeData.get(mTagPostion).getOptionlist() != null) {
            mPostChildTypeData.addAll(mPostParentTypeData.get(mTagPostion).getOptionlist());
        }
    }

    /**
     * The constructor finds only the views of its own row kind, so fields of other kinds stay
     * null; setData branches on mViewType before touching them, and the click handlers tell views
     * apart by identity or id.
     */
    public class MainContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageButton imb_move;
        private EmoticonsEditText edt_input;
        private ImageView img_pic;
        private RoundLayout rel_parent;
        private RelativeLayout rel_txt_parent, rel_subject_select;
        private FrameLayout frl_delete, frl_move;
        private HRecyclerView hRec_req_type;
        private RecyclerView ryc_type;
        private int mViewType;
        private TextView txt_subject_select_s, txt_subject_select_t, txt_subject_select;
        private View itemView;
        private RelativeLayout rel_subject_select_s, rel_subject_select_t;

        public MainContentViewHolder(View itemView, int viewType) {
            super(itemView);
            this.itemView = itemView;
            this.mViewType = viewType;
            // Every row's root sends clicks to onClick, which passes them on to
            // mItemOnClickListener only when an item touch helper has been set.
            itemView.setOnClickListener(this);
            switch (viewType) {
                case 0:
                    rel_parent = (RoundLayout) itemView.findViewById(R.id.rel_parent);
                    img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
                    imb_move = (ImageButton) itemView.findViewById(R.id.imb_move);
                    frl_move = (FrameLayout) itemView.findViewById(R.id.frl_move);
                    frl_delete = (FrameLayout) itemView.findViewById(R.id.frl_delete);
                    // Image rows: the delete frame handles clicks, and a long press on the move
                    // frame enters the compact mode and starts a drag.
                    frl_delete.setOnClickListener(this);
                    frl_move.setOnLongClickListener(this);
                    break;
                case 2:
                    hRec_req_type = (HRecyclerView) itemView.findViewById(R.id.hRec_req_type);
                    ryc_type = (RecyclerView) itemView.findViewById(R.id.ryc_type);
                    break;
                case -2:
                    txt_subject_select = (TextView) itemView.findViewById(R.id.txt_subject_select);
                    txt_subject_select_s = (TextView) itemView.findViewById(R.id.txt_subject_select_s);
                    txt_subject_select_t = (TextView) itemView.findViewById(R.id.txt_subject_select_t);
                    rel_subject_select = (RelativeLayout) itemView.findViewById(R.id.rel_subject_select);
                    rel_subject_select_s = (RelativeLayout) itemView.findViewById(R.id.rel_subject_select_s);
                    rel_subject_select_t = (RelativeLayout) itemView.findViewById(R.id.rel_subject_select_t);
                    break;
                default:
                    rel_txt_parent = (RelativeLayout) itemView.findViewById(R.id.rel_txt_parent);
                    edt_input = (EmoticonsEditText) itemView.findViewById(R.id.edt_input);
                    edt_input.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(final Editable s) {
                            // Mirrors every edit into the bean at this holder's current position,
                            // both as plain text and as the Editable with its spans, so setData
                            // can restore it on rebind. Setting text inside setData also fires
                            // this, writing the restored value back.
                            mComplexTextBeanList.get(getAdapterPosition()).setText(s.toString());
                            mComplexTextBeanList.get(getAdapterPosition()).setmEditable(s);
                        }
                    });
                    edt_input.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Reacts only to the key-down of the delete key; returning false at
                            // the end lets the EditText still perform its normal deletion.
                            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && v instanceof EditText) {
                                if (!TextUtils.isEmpty(((EditText) v).getText().toString().trim()) || mComplexTextBeanList == null || mComplexTextBeanList.size() <= 0) {
                                    // A box that has text is left to the default handling;
                                    // deleting the empty range at its end changes nothing.
                                    int length = ((EditText) v).getText().toString().length();
                                    ((EditText) v).getText().delete(length, length);
                                } else {
                                    // 空文本框按删除键时，若与图片相邻则移除该文本框
                                    int removeIndex = -7;
                                    // removeIndex stays -7 unless one of the cases below matches,
                                    // and -7 then means no box is removed.
                                    int bodyIndex;
                                    int IDSize = 2;
                                    // bodyIndex is the position of the first body text box. It is 1
                                    // without a subject-type row and 2 with one, because that row
                                    // takes an extra slot at the top.
                                    if (mSubjectTypeData == null) {
                                        bodyIndex = 1;
                                    } else {
                                        bodyIndex = 2;
                                    }
                                    // An empty box past the body is removed when it is not the
                                    // last item and an image sits directly before or after it.
                                    // Example without a subject row, so bodyIndex 1: in [title,
                                    // body, image, empty box, image, text] the box at 3 has an
                                    // image before it and is removed.
                                    if (getAdapterPosition() > bodyIndex
                                            && getAdapterPosition() < mComplexTextBeanList.size() - 1
                                            && mComplexTextBeanList.size() - 1 > getAdapterPosition()
                                            && ((0 == mComplexTextBeanList.get(getAdapterPosition() - 1).getIsPic())
                                            || (mComplexTextBeanList.size() > getAdapterPosition()
                                            && 0 == mComplexTextBeanList.get(getAdapterPosition() + 1).getIsPic()))) {
                                        removeIndex = getAdapterPosition();
                                    } else if (getAdapterPosition() == bodyIndex
                                            && mComplexTextBeanList.size() > bodyIndex + 1
                                            && 0 == mComplexTextBeanList.get(getAdapterPosition() + 1).getIsPic()) {
                                        // The body box itself is removed only when another item
                                        // follows it and that item is an image.
                                        removeIndex = getAdapterPosition();
                                    } else if (mComplexTextBeanList.size() - 1 == getAdapterPosition()
                                            && mComplexTextBeanList.size() > bodyIndex
                                            && mComplexTextBeanList.get(getAdapterPosition() - 1).getIsPic() == 0) {
                                        // The last item is removed when the item just before it is
                                        // an image.
                                        removeIndex = getAdapterPosition();
                                    }
                                    if (removeIndex != -7) {
                                        // The bean is dropped first and the removal notified right
                                        // after, so the list and the adapter's count stay equal.
                                        mComplexTextBeanList.remove(removeIndex);
                                        notifyItemRemoved(removeIndex);
                                        // The body row is refreshed when the body box itself was
                                        // removed, or when the body now sits at size - 1 without
                                        // parent types, or at size - IDSize (size - 2) with them.
                                        if (removeIndex == bodyIndex || bodyIndex == (mComplexTextBeanList.size() - (mPostParentTypeData == null || mPostParentTypeData.size() <= 0 ? 1 : IDSize))) {
                                            // pIndex adds 2 for the title and body boxes, 1 for a
                                            // subject row and 1 when parent types exist, e.g. 1 +
                                            // 2 + 1 = 4 with both; a list of exactly that size
                                            // sets noPic.
                                            int pIndex = ((mSubjectTypeData == null ? 0 : 1) + 2 + (mPostParentTypeData == null || mPostParentTypeData.size() <= 0 ? 0 : 1));
                                            noPic = mComplexTextBeanList.size() == pIndex;
                                            // Rebinding bodyIndex lets setData apply the new
                                            // noPic, which sets the body's minimum lines to 4 or
                                            // 1.
                                            notifyItemChanged(bodyIndex);
                                        }
                                    }
                                }
                            }
                            return false;
                        }
                    });
                    edt_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // Any focus change in a text box hides the emoji panel.
                            mEmojiLayout.setVisibility(View.GONE);
                            if (v instanceof EditText) {
                                // The tag icon appears only on a box losing focus with both text
                                // and hint blank, which by the hints setData assigns means a box
                                // past the body.
                                boolean blank = TextUtils.isEmpty(((EditText) v).getText().toString().trim()) && TextUtils.isEmpty(((EditText) v).getHint().toString().trim());
                                ((EditText) v).setCompoundDrawables(null, null, !hasFocus && blank ? mDrawable : null, null);
                                if (hasFocus) {
                                    // The emoji panel targets this box only for positions past the
                                    // title (0, or 1 with a subject row); focusing the title
                                    // clears its target.
                                    mEmojiLayout.setmContentEdt(getAdapterPosition() > (mSubjectTypeData != null ? 1 : 0) ? edt_input : null);
                                    BaseUtil.showInput(mContext);
                                } else {
                                    // Losing focus hides the soft keyboard for this box's window.
                                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                                }
                            }
                        }
                    });
                    break;
            }
            // Scales the row's views with the AutoLayout helper once, after its children have been
            // found.
            AutoUtils.autoSize(itemView);
        }

        /**
         * Rebinds the row from the bean at the current adapter position; nothing happens when
         * getData returns null, as for a holder with no position.
         */
        public void setData() {
            ComplexTextBean complexTextBean = getData(getAdapterPosition());
            if (complexTextBean != null) {
                float px12 = BaseUtil.AutoPX(12, mContext);
                switch (mViewType) {
                    case -2:
                        // Boolean.parseBoolean is true only for the text true in any letter case,
                        // so a null or other required value makes the pickers optional. Each of
                        // the three picker rows is shown only when its list is non-empty, and slot
                        // 1, 2 or 3 decides which ID field a confirmed choice fills.
                        boolean isMust = Boolean.parseBoolean(mSubjectTypeData.getRequired());
                        boolean isShowSelect = mSubjectTypeData != null && mSubjectTypeData.getTypes() != null && !mSubjectTypeData.getTypes().isEmpty();
                        initSubjectView(rel_subject_select, txt_subject_select, isShowSelect ? mSubjectTypeData.getTypes() : null, "选择帖子类型", isMust, isShowSelect, 1);

                        isShowSelect = mSubjectTypeData.getTypelists() != null && mSubjectTypeData.getTypelists().getType1() != null && !mSubjectTypeData.getTypelists().getType1().isEmpty();
                        initSubjectView(rel_subject_select_s, txt_subject_select_s, isShowSelect ? mSubjectTypeData.getTypelists().getType1() : null, "选择类别", isMust, isShowSelect, 2);

                        isShowSelect = mSubjectTypeData.getTypelists() != null && mSubjectTypeData.getTypelists().getType2() != null && !mSubjectTypeData.getTypelists().getType2().isEmpty();
                        initSubjectView(rel_subject_select_t, txt_subject_select_t, isShowSelect ? mSubjectTypeData.getTypelists().getType2() : null, "选择单位", isMust, isShowSelect, 3);
                        break;
                    case 0:
                        // Images get 60 scaled px of side margin and, once mHeight is non-zero,
                        // exactly mHeight of height; the delete frame is hidden in the compact
                        // mode.
                        int imgMarginOffset = (int) BaseUtil.AutoPX(60, mContext);
                        rel_parent.setRoundLayoutRadius(px12);
                        if (mHeight != 0) {
                            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
                            mLayoutParams.setMargins(imgMarginOffset, 0, imgMarginOffset, 0);
                            rel_parent.setLayoutParams(mLayoutParams);
                            frl_delete.setVisibility(mHeight == PostActivity.SMALL_HEIGHT ? View.GONE : View.VISIBLE);
                        }
                        // The move handle uses a different icon in the compact mode.
                        imb_move.setBackgroundDrawable(mContext.getResources().getDrawable(mHeight == PostActivity.SMALL_HEIGHT ? R.mipmap.icon_post_move : R.mipmap.icon_move));
                        // Glide decodes the image path as a Bitmap; setResource is overridden to
                        // place it with setImageBitmap.
                        Glide.with(mContext).load(complexTextBean.getImage()).asBitmap().into(new BitmapImageViewTarget(img_pic) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                img_pic.setImageBitmap(resource);
                            }
                        });
                        break;
                    case 2:
                        // Layout managers and adapters are attached only when absent, so rebinding
                        // the type row keeps the same nested adapters.
                        if (hRec_req_type.getLayoutManager() == null) {
                            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                            hRec_req_type.setLayoutManager(mLinearLayoutManager);
                            hRec_req_type.setNestedScrollingEnabled(false);
                            hRec_req_type.setHasFixedSize(true);
                        }
                        // The parent and child adapters are single instances held by PostAdapter,
                        // so every type row shares them and they are created on the first bind
                        // only.
                        if (mPostParentTypeAdapter == null) {
                            mPostParentTypeAdapter = new PostParentTypeAdapter(mContext, mPostParentTypeData);
                            mPostParentTypeAdapter.setmSelectPostion(mTagPostion);
                            mPostParentTypeAdapter.setOnMoreListener(new PostParentTypeAdapter.OnMoreListener() {
                                @Override
                                public void onMoreClick() {
                                }
                            });
                            mPostParentTypeAdapter.setmOnSelectListener(new PostParentTypeAdapter.onSelectListener() {
                                @Override
                                public void onSelect(int position) {
                                    // A tap on a different parent refills the shared child list,
                                    // records that parent's sortid and moves mTagPostion; tapping
                                    // the current parent changes nothing. mPostChildTypeAdapter is
                                    // created further down in this same bind, before any tap can
                                    // arrive.
                                    if (mTagPostion != position) {
                                        if (mPostChildTypeData == null) {
                                            mPostChildTypeData = new ArrayList<>();
                                        } else {
                                            mPostChildTypeData.clear();
                                        }
                                        // mParentTypeID resets to empty and stays so when the
                                        // chosen entry or its option list is null.
                                        mParentTypeID = "";
                                        if (mPostParentTypeData.get(position) != null && mPostParentTypeData.get(position).getOptionlist() != null) {
                                            mParentTypeID = mPostParentTypeData.get(position).getSortid();
                                            mPostChildTypeData.addAll(mPostParentTypeData.get(position).getOptionlist());
                                        }
                                        mTagPostion = position;
                                        mPostChildTypeAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                        if (hRec_req_type.getAdapter() == null) {
                            hRec_req_type.setAdapter(mPostParentTypeAdapter);
                        }
                        // The child list must exist before the child adapter is built over it,
                        // because later refills happen in place on this instance.
                        if (mPostChildTypeData == null) {
                            mPostChildTypeData = new ArrayList<>();
                        }
                        if (mPostChildTypeAdapter == null) {
                            mPostChildTypeAdapter = new PostChildTypeAdapter(R.layout.item_post_type_child_item, mPostChildTypeData, mRxManager);
                        }
                        if (ryc_type.getLayoutManager() == null) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                            ryc_type.setLayoutManager(linearLayoutManager);
                        }
                        if (ryc_type.getAdapter() == null) {
                            ryc_type.setAdapter(mPostChildTypeAdapter);
                        }
                        break;
                    default:
                        int px = (int) BaseUtil.AutoPX(40, mContext);
                        edt_input.clearFocus();
                        // The stored Editable is restored with its spans and the cursor at its
                        // end; a null or empty one gives an empty box.
                        if (complexTextBean.getmEditable() != null && !TextUtils.isEmpty(complexTextBean.getmEditable().toString())) {
                            edt_input.setText(complexTextBean.getmEditable());
                            edt_input.setSelection(complexTextBean.getmEditable().length());
                        } else {
                            edt_input.setText("");
                        }
                        // titleIndex is the title's position. The title is at titleIndex and the body
                        // placeholder at titleIndex + 1. For example, with a subject row the title is
                        // at 1 and the body is at 2.
                        int titleIndex = mSubjectTypeData == null ? 0 : 1;
                        // The title gets the optional-title hint, the body the body hint, and any
                        // later box no hint.
                        edt_input.setHint(titleIndex == getAdapterPosition() ? "标题(选填)" : titleIndex + 1 == getAdapterPosition() ? "请输入正文" : "");
                        // Normal mode, the title and empty boxes get the plain style; only a
                        // non-empty box past the title in the compact mode gets the dashed
                        // outline. The tag records the style applied (2 plain, 1 dashed) so a
                        // rebind with the same style skips the work.
                        if (mHeight != PostActivity.SMALL_HEIGHT || titleIndex == getAdapterPosition() || TextUtils.isEmpty(edt_input.getText().toString().trim())) {
                            if (edt_input.getTag() == null || (edt_input.getTag() != null && 2 != Integer.parseInt(edt_input.getTag().toString()))) {
                                edt_input.setPadding(0, px, 0, px);
                                edt_input.setBackgroundColor(Color.TRANSPARENT);
                                edt_input.setTag(2);
                            }
                        } else {
                            if (edt_input.getTag() == null || (edt_input.getTag() != null && 1 != Integer.parseInt(edt_input.getTag().toString()))) {
                                int pxPadding = (int) BaseUtil.AutoPX(25, mContext);
                                edt_input.setPadding(pxPadding, pxPadding, pxPadding, pxPadding);
                                int topMargin = (int) BaseUtil.AutoPX(35, mContext);
                                int bottomMargin = (int) BaseUtil.AutoPX(23, mContext);
                                RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) edt_input.getLayoutParams();
                                // The top margin applies only at the body position and the bottom
                                // margin only at the title position; left and right margins are
                                // kept.
                                mLayoutParams.setMargins(mLayoutParams.leftMargin, titleIndex + 1 == getAdapterPosition() ? topMargin : 0, mLayoutParams.rightMargin, titleIndex == getAdapterPosition() ? bottomMargin : 0);//Left-Top-Right-Bottom

                                GradientDrawable mGradientDrawable = new GradientDrawable();
                                mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                mGradientDrawable.setCornerRadius(px12);
                                // A 3 px red stroke drawn as dashes 16 px long with 14 px gaps.
                                mGradientDrawable.setStroke(3, Color.RED, 16, 14);
                                edt_input.setBackgroundDrawable(mGradientDrawable);
                                edt_input.setTag(1);
                            }
                        }
                        if (titleIndex == getAdapterPosition()) {
                            // rel_txt_parent carries its own tag, 1 for the title's bottom-line
                            // background and 2 for transparent, checked the same way to avoid
                            // reapplying.
                            if (rel_txt_parent.getTag() == null || (rel_txt_parent.getTag() != null && 1 != Integer.parseInt(rel_txt_parent.getTag().toString()))) {
                                rel_txt_parent.setBackgroundResource(R.drawable.shape_line_bottom);
                                rel_txt_parent.setTag(1);
                            }
                        } else {
                            if (rel_txt_parent.getTag() == null || (rel_txt_parent.getTag() != null && 2 != Integer.parseInt(rel_txt_parent.getTag().toString()))) {
                                rel_txt_parent.setBackgroundColor(Color.TRANSPARENT);
                                rel_txt_parent.setTag(2);
                            }
                        }
                        // setFilters replaces the whole filter array: the title is capped at 40
                        // characters, other boxes are unlimited.
                        edt_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(titleIndex == getAdapterPosition() ? 40 : Integer.MAX_VALUE)});
                        edt_input.setSingleLine(titleIndex == getAdapterPosition());
                        // getLineCount reflects the previous layout, so in the compact mode a box
                        // that last showed 5 lines is clipped to 2; otherwise lines are unlimited.
                        edt_input.setMaxLines((edt_input.getLineCount() > 2 && mHeight == PostActivity.SMALL_HEIGHT) ? 2 : Integer.MAX_VALUE);
                        // The tag icon is shown when text and hint are both blank outside the
                        // compact mode, which by the hints above means an empty box past the body.
                        edt_input.setCompoundDrawables(null, null, ((TextUtils.isEmpty(edt_input.getText().toString().trim() + edt_input.getHint().toString().trim()) && mHeight != PostActivity.SMALL_HEIGHT) ? mDrawable : null), null);
                        // In the compact mode every empty box other than the title is hidden.
                        edt_input.setVisibility(TextUtils.isEmpty(edt_input.getText().toString().trim()) && mHeight == PostActivity.SMALL_HEIGHT && titleIndex != getAdapterPosition() ? View.GONE : View.VISIBLE);
                        if (edt_input.getVisibility() == View.VISIBLE) {
                            // Minimum lines: 3 in the compact mode for non-title boxes, 4 for the
                            // body when noPic is set, otherwise 1. E.g. normal mode, no subject
                            // row, position 1 with noPic true gives 4.
                            edt_input.setMinLines(mHeight == PostActivity.SMALL_HEIGHT && titleIndex != getAdapterPosition() ? 3 : (getAdapterPosition() == titleIndex + 1 && noPic) ? 4 : 1);
                        }
                        // Emoticon support is set up once per box, and never for the title.
                        if (getAdapterPosition() > titleIndex && !edt_input.emoticonFilterNotNull()) {
                            SimpleCommonUtils.initEmoticonsEditText(edt_input);
                        }
                        // A long press turns on text selection and returns false so the default
                        // long-press handling still runs.
                        edt_input.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                edt_input.setTextIsSelectable(true);
                                return false;
                            }
                        });
                        break;
                }
            }
        }

        /**
         * A tap on the row root goes to mItemOnClickListener, which must be set whenever an item
         * touch helper is; a tap on an image's delete frame removes the image. Only
         * IndexOutOfBoundsException is caught, and it is printed.
         */
        @Override
        public void onClick(View v) {
            try {
                int bodyIndex = 2;

                if (v == itemView && itemTouchHelper != null) {
                    mItemOnClickListener.onItemClick(v, getAdapterPosition());
                } else if (v.getId() == R.id.frl_delete) {
                    // When the image sits between two rows of view type 1, one empty neighbour is
                    // removed with it: the previous one first, but only past position 2 (3 with a
                    // subject row) so the title and body stay, otherwise the next one. E.g.
                    // without a subject row, deleting the image at 2 in [title, body, image, empty
                    // box] keeps the body and removes the box at 3.
                    if (PostAdapter.this.getItemViewType(getAdapterPosition() - 1) == 1 && PostAdapter.this.getItemViewType(getAdapterPosition() - 1) == PostAdapter.this.getItemViewType(getAdapterPosition() + 1)) {
                        int index = -7;
                        if (TextUtils.isEmpty(mComplexTextBeanList.get(getAdapterPosition() - 1).getText())
                                && getAdapterPosition() > (mSubjectTypeData == null ? 2 : 3)) {
                            index = getAdapterPosition() - 1;
                        } else if (TextUtils.isEmpty(mComplexTextBeanList.get(getAdapterPosition() + 1).getText())) {
                            index = getAdapterPosition() + 1;
                        }
                        if (index != -7) {
                            mComplexTextBeanList.remove(index);
                            notifyItemRemoved(index);
                        }
                    }
                    // The local file at the bean's image path is deleted before the bean is
                    // dropped; getAdapterPosition already accounts for a neighbour removal
                    // notified above, so it still points at this image.
                    File file = new File(mComplexTextBeanList.get(getAdapterPosition()).getImage());
                    file.delete();
                    mComplexTextBeanList.remove(getAdapterPosition());
                    // The list changes before the notify, and getAdapterPosition still gives the
                    // old index because this removal has not been notified yet.
                    notifyItemRemoved(getAdapterPosition());
                    if (mSubjectTypeData == null) {
                        bodyIndex = 1;
                    }
                    // noPic is recomputed with the same pIndex formula as the delete-key handler,
                    // and the body row is rebound only when noPic turned true.
                    int pIndex = ((mSubjectTypeData == null ? 0 : 1) + 2 + (mPostParentTypeData == null || mPostParentTypeData.size() <= 0 ? 0 : 1));
                    noPic = mComplexTextBeanList.size() == pIndex;
                    if (noPic) {
                        notifyItemChanged(bodyIndex);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.frl_move:
                    // Long-pressing the move frame enters the compact mode and starts dragging
                    // this row; returning false leaves the event unconsumed.
                    PostAdapter.this.setHeight(PostActivity.SMALL_HEIGHT, MainContentViewHolder.this);
                    break;
            }
            return false;
        }

        /**
         * Shows the picker row only when it has options; a required row gets the required hint in
         * the colour from BaseUtil.getEndColor, an optional one keeps its layout hint in gray.
         * Taps open ShowPop only when the row has options.
         */
        void initSubjectView(RelativeLayout mRelativeLayout, final TextView mTextView, final List<PostTypeResponseBean.ThreadtypesEntity.TypesEntity> mTypesEnties, final String title, boolean isMust, boolean isNotEmpty, final int slot) {
            mRelativeLayout.setVisibility(isNotEmpty ? View.VISIBLE : View.GONE);
            mTextView.setHint(isMust ? "必选" : mTextView.getHint());
            mTextView.setHintTextColor(isMust ? Color.parseColor(BaseUtil.getEndColor()) : Color.GRAY);
            if (isNotEmpty)
                mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTypesEnties != null && !mTypesEnties.isEmpty())
                            ShowPop(mTypesEnties, title, mTextView, slot);
                    }
                });
        }


        /**
         * Builds a fresh dialog on each call, screen-wide and anchored bottom-left, with a cancel
         * button, a confirm button and a NumberPicker listing the entries' names. The list must be
         * non-empty, which initSubjectView checks, because the defaults take entry 0.
         */
        private void ShowPop(List<PostTypeResponseBean.ThreadtypesEntity.TypesEntity> list, final String title, final TextView tv, final int slot) {
            tv.setClickable(true);
            final Dialog dialog = new Dialog(mContext, R.style.pop_style);
            LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
            View mView = mLayoutInflater.inflate(R.layout.layout_select_pop, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = dialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            // The gravity change takes effect through onWindowAttributesChanged before the content
            // is added and shown.
            dialog.onWindowAttributesChanged(localLayoutParams);
            dialog.addContentView(mView, params);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            GradientDrawable mCancelDrawable = new GradientDrawable();
            int strokeWidth = 1; // 边框宽度
            int roundRadius = 10;// 圆角半径
            mCancelDrawable.setCornerRadius(roundRadius);
            mCancelDrawable.setStroke(strokeWidth, mContext.getResources().getColor(R.color.font_1));

            mView.findViewById(R.id.cancel).setBackgroundDrawable(mCancelDrawable);
            mView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            GradientDrawable mOKDrawable = new GradientDrawable();
            mOKDrawable.setCornerRadius(roundRadius);
            mOKDrawable.setColor(BaseUtil.getEndColor_int());

            mView.findViewById(R.id.sure).setBackgroundDrawable(mOKDrawable);
            mView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming writes the chosen name into the text view, its ID into the view's
                    // tag and, by slot, into mSubjecttypeID, mSubjecttypeIDS or mSubjecttypeIDT.
                    tv.setText(selectedValue);
                    tv.setTag(selectedID);
                    dialog.dismiss();
                    switch (slot) {
                        case 1:
                            mSubjecttypeID = selectedID;
                            break;
                        case 2:
                            mSubjecttypeIDS = selectedID;
                            break;
                        case 3:
                            mSubjecttypeIDT = selectedID;
                            break;
                    }
                }
            });
            TextView mTextView = (TextView) mView.findViewById(R.id.poptitle);
            mTextView.setText(title);
            String[] datas = new String[list.size()];
            // names and ids are parallel lists rebuilt on every call, so picker value i maps to
            // names.get(i) and ids.get(i).
            names = new ArrayList<>();
            ids = new ArrayList<>();
            for (PostTypeResponseBean.ThreadtypesEntity.TypesEntity mEntity : list) {
                names.add(mEntity.getName());
                ids.add(mEntity.getId());
            }
            names.toArray(datas);
            // The first entry is preselected, so confirming without scrolling picks index 0.
            selectedValue = names.get(0);
            selectedID = ids.get(0);
            NumberPicker numberPicker = (NumberPicker) mView.findViewById(R.id.np);
            numberPicker.setDisplayedValues(datas);
            numberPicker.setMinValue(0);
            // The picker range is 0 to size - 1, e.g. 0 to 2 for three entries.
            numberPicker.setMaxValue(datas.length - 1);
            numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Each scroll only updates the pending choice; it is applied when confirm is
                    // pressed.
                    selectedValue = names.get(newVal);
                    selectedID = ids.get(newVal);
                }
            });
        }

        /**
         * Pending picker state, overwritten each time ShowPop opens; the dialog's listeners read
         * these fields at event time.
         */
        private List<String> names;
        private List<String> ids;
        private String selectedValue, selectedID;
    }


    /**
     * Receives taps on a row root; onClick calls it only when an item touch helper has been set.
     */
    public interface OnItemClickListener {
        /**
         * 监听事件
         *
         * @param view     view
         * @param position 位置
         */
        public void onItemClick(View view, int position);
    }

}
