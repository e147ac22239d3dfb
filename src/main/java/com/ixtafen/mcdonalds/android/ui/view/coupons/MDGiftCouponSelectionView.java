/*
 * Shows a searchable, multi-select list of friends and a bottom bar that shows how many are picked
 * and passes them on when tapped. init inflates the layout and wires up the search field, the
 * bottom bar and the list. setupList must then be called with the friends and the already-gifted
 * ids to build the adapter. Tapping a row toggles that model's checked flag and keeps
 * mSelectedItems in step, then updateNextButtonVisuals redraws the bar. Typing in the search field
 * re-filters the adapter, and cancel and next actions go out through the listener given to
 * setListener.
 */
package com.ixtafen.mcdonalds.android.ui.view.coupons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.adapter.MDGiftCouponSelectionAdapter;
import com.ixtafen.mcdonalds.android.ui.view.restaurants.RestaurantCustomEditText;
import com.ixtafen.mcdonalds.android.utility.model.MDFacebookUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon gift selection view
 *
 */
public class MDGiftCouponSelectionView extends RelativeLayout implements RestaurantCustomEditText.CustomEditTextUpdatedListener {

    /**
     * Because inflate attaches the layout to this view, the returned root is this view itself, so
     * child lookups through it search this view's tree.
     */
    private View mLayout;
    private View mTitleContainer;

    private RestaurantCustomEditText mTextEdit;
    private ImageView arrowImage;
    private Button mSearchCancelButton;
    private TextView nextText;
    private ListView mListView;
    private MDGiftCouponSelectionAdapter mAdapter;
    private TextView mFriendsCounter;
    private RelativeLayout mBottomContainer;
    private List<MDFacebookUserModel> mFriendsList;
    private List<String> alreadyGiftedFriendIds;

    private MDGiftCouponSelectionViewListener mListener;

    /**
     * Friends currently checked, in the order they were tapped; its size drives the counter and
     * the bar's look, and it is the list handed to nextButtonPressed.
     */
    private ArrayList<MDFacebookUserModel> mSelectedItems = new ArrayList<>();

    public MDGiftCouponSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MDGiftCouponSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MDGiftCouponSelectionView(Context context) {
        super(context);
        init();
    }

    /**
     * Init and relevant binding
     */
    private void init() {

        // If no inflater is available, nothing is inflated and every view field stays null.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if ( inflater != null ) {

            mLayout = inflater.inflate(R.layout.view_gift_coupon_selection, this, true);

            /* Take arrow icon image */
            arrowImage = (ImageView) mLayout.findViewById(R.id.gift_coupon_selection_button_arrow);

            mTitleContainer = mLayout.findViewById(R.id.title_container);

            mLayout.findViewById(R.id.button_cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ( mListener != null ) {
                        mListener.cancelButtonPressed();
                    }
                }
            });

            nextText = (TextView)mLayout.findViewById(R.id.gift_coupon_selection_next);

            // Returning false leaves each touch unconsumed, so the wrapper's own touch handling
            // still runs.
            mLayout.findViewById(R.id.search_bar_wrapper).setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });


            setupTextEdit(mLayout);

            mBottomContainer = (RelativeLayout) mLayout.findViewById(R.id.bottom_container);
            mFriendsCounter = (TextView) mLayout.findViewById(R.id.facebook_friends_counter);


            // Hides the bottom bar while the keyboard is up, judged by how much shorter the root
            // container is than its window root; for example, a 1920 px window with the container
            // at 1100 px gives 820, which is above 100, so the bar is hidden until the gap is back
            // within 100 px. This runs on every layout pass of the tree.
            final View activityRootView = MDGiftCouponSelectionView.this.findViewById(R.id.root_container);
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();

                        if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...

                            mBottomContainer.setVisibility(View.GONE);

                        } else {

                            mBottomContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });

            // Runs before any friends are set, so the bar starts in its empty state: counter 0 and
            // no click action.
            updateNextButtonVisuals();

            /* ListView */
            setupListView(mLayout);
        }
    }

    /**
     * Stores the friends and gifted ids, then builds a fresh adapter and clears the selection so
     * the counter restarts at 0. A null friends list is stored but leaves the current adapter and
     * selection as they were. This relies on init having found the list view.
     */
    public void setupList(List<MDFacebookUserModel> friendsList, List<String> alreadyGiftedFriendIds) {

        mFriendsList = friendsList;
        this.alreadyGiftedFriendIds = alreadyGiftedFriendIds;

        if ( mFriendsList != null ) {

            mSelectedItems.clear();

            /* Create Adapter */
            mAdapter = new MDGiftCouponSelectionAdapter(getContext(), mFriendsList, alreadyGiftedFriendIds);
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            updateNextButtonVisuals();
        }
    }

    private void setupTextEdit(final View layout) {

        mTextEdit = ((RestaurantCustomEditText) layout.findViewById(R.id.gift_coupon_selection_textedit));
        // With the Done action set, the editor-action listener below can drop focus when the
        // keyboard's Done is pressed.
        mTextEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // manage layout
        mTextEdit.addCustomEditTextUpdatedListener(this);
        // A tap on the field gives it focus through the custom field's focus method.
        mTextEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextEdit.focus();
            }
        });

        // Each change filters the adapter with the full current text; until setupList has created
        // an adapter, nothing happens.
        mTextEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // if we want to refresh the friends search result list after the typing
                if (mAdapter != null && mAdapter.getFilter() != null) {

                    mAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTextEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the default Done handling run after focus has been dropped.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mTextEdit.unfocus();
                }
                return false;
            }
        });

        mTextEdit.addCustomEditTextUpdatedListener(new RestaurantCustomEditText.CustomEditTextUpdatedExtendedListener() {
            @Override
            public void onCustomEditTextPressedEnter() {

            }

            @Override
            public void onCustomEditTextChanged(String newText) {

            }

            @Override
            public void onCustomEditClearButtonPressed() {
                // Clearing through setText fires the TextWatcher above, which filters with the
                // empty text and so brings back the unfiltered list.
                mTextEdit.setText("");
                onCustomEditTextChanged("");
                mTextEdit.unfocus();
            }
        });

        // The cancel button hides itself and drops focus from the search field, but it leaves the
        // typed text in place.
        mSearchCancelButton = (Button) layout.findViewById(R.id.module_gift_coupon_search_cancel);
        mSearchCancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchCancelButton.setVisibility(View.GONE);
                mTextEdit.unfocus();
            }
        });

        mTextEdit.unfocus();
    }

    /**
     * Redraws the bottom bar from the size of mSelectedItems. With nothing selected, the arrow is
     * hidden, the bar is white with a gray prompt and the disabled counter background, and its
     * click action is removed so next cannot fire. With, say, three selected, the arrow shows, the
     * bar turns yellow, the counter reads 3 in green, and a tap sends the selection to the
     * listener.
     */
    private void updateNextButtonVisuals() {

        if ( mSelectedItems.size() == 0 ) {

            arrowImage.setVisibility(View.GONE);

            mBottomContainer.setOnClickListener(null);

            mBottomContainer.setBackgroundColor(Color.WHITE);

            Resources res = getResources();
            if ( res != null ) {
                Drawable drawable = res.getDrawable(R.drawable.facebook_friends_counter_background_disabled);
                // setBackground exists only from Jelly Bean on; older versions use
                // setBackgroundDrawable.
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
                    mFriendsCounter.setBackground(drawable);
                } else {
                    mFriendsCounter.setBackgroundDrawable(drawable);
                }

                nextText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
                nextText.setText(R.string.gift_coupon_selection_selected);

            }

            // The counter text and color are reset even when resources are unavailable.
            mFriendsCounter.setText(String.valueOf(0));

            mFriendsCounter.setTextColor(Color.WHITE);


        } else {

            arrowImage.setVisibility(View.VISIBLE);

            Resources res = getResources();
            if ( res != null ) {

                int yellow = ContextCompat.getColor(getContext(), R.color.background_yellow);
                mBottomContainer.setBackgroundColor(yellow);

                nextText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_green));

                mFriendsCounter.setTextColor(ContextCompat.getColor(getContext(), R.color.text_green) );

                Drawable drawable = res.getDrawable(R.drawable.facebook_friends_counter_background);

                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
                    mFriendsCounter.setBackground(drawable);
                } else {
                    mFriendsCounter.setBackgroundDrawable(drawable);
                }

                nextText.setText(R.string.gift_coupon_selection_next);
            }

            mFriendsCounter.setText(String.valueOf(mSelectedItems.size()));

            mBottomContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The view's own selection list is passed, so later toggles change the same
                    // list the listener received.
                    mListener.nextButtonPressed(mSelectedItems);
                }
            });
        }
    }

    private void setupListView(final View layout) {

        mListView = (ListView) layout.findViewById(R.id.custom_listview);
        // The item is taken from the adapter by position, so it is the row as currently filtered.
        // Its flag is flipped and the selection updated to match, then the bar and the rows are
        // redrawn.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MDFacebookUserModel item = mAdapter.getItem(position);
                item.setChecked(!item.isChecked());

                if ( !item.isChecked() ) {
                    // ArrayList.remove matches by equals and ignores an item that is not in the
                    // list.
                    mSelectedItems.remove(item);
                } else {

                    mSelectedItems.add(item);
                }

                updateNextButtonVisuals();


                mAdapter.notifyDataSetChanged();

                // Picking a friend also takes focus away from the search field.
                if ( mTextEdit.isFocused() ) {
                    mTextEdit.unfocus();
                }
            }
        });
        // The list shows this empty view whenever the adapter is missing or has no rows, including
        // when a filter leaves none.
        mListView.setEmptyView(layout.findViewById(android.R.id.empty));
        mListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        mListView.setTextFilterEnabled(true);

        // clear focus from edit text if scroll is started
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This runs on every scroll state change, including the return to idle.
                mTextEdit.unfocus();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * The custom field calls this on the view registered as its listener; it filters the adapter
     * the same way as the TextWatcher and does nothing before setupList.
     */
    @Override
    public void onCustomEditTextChanged(String newText) {

        if ( mAdapter != null && mAdapter.getFilter() != null ) {

            mAdapter.getFilter().filter(newText);
        }

    }

    @Override
    public void onCustomEditTextPressedEnter() {

    }

    /**
     * Set a listener
     * @param listener
     */
    public void setListener(MDGiftCouponSelectionViewListener listener) {

        mListener = listener;
    }

    /**
     * Listener of actions here
     */
    public interface MDGiftCouponSelectionViewListener {

        void cancelButtonPressed();

        /**
         * Fired by a tap on the bottom bar, which only has a click action while at least one
         * friend is selected.
         */
        void nextButtonPressed(ArrayList<MDFacebookUserModel> selectedItems);

    }
}
