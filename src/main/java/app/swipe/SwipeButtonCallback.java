/*
 * Lets a list row be swiped left to uncover a red button drawn on the canvas under it, and asks
 * the server to remove the matching notification when that button is tapped. ItemTouchHelper calls
 * onChildDraw, which builds and caches one button list per adapter position and limits how far the
 * row slides. When the swipe completes, onSwiped records that position as the open row and selects
 * its buttons. A touch listener on the list passes touches inside the open row to a gesture
 * detector, whose single-tap handler tries each button, and closes the row on touches elsewhere.
 * Closing queues positions that flushPendingRemovals hands to the adapter to rebind.
 */
package app.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.ui.ItemListener;
import app.ui.NotificationRemoveCallback;
import app.ui.ItemAdapter;
import app.ui.NotificationsFragment;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.renlabex.v2_mkiddo.model.NotificationRemoveResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import retrofit2.Call;

/**
 * Swipe-left callback that draws buttons under a row, sends taps to them, and closes the row when
 * a touch lands outside it. The button listener casts this to ItemAdapter, so
 * subclasses must be of that type.
 */
public abstract class SwipeButtonCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * The list this callback is attached to; the touch listener looks up the open row in it by
     * adapter position.
     */
    public RecyclerView recyclerView;
    /**
     * Buttons of the currently open row, replaced in onSwiped; the tap handler walks this list.
     */
    public List<UnderlayButton> buttons;
    public GestureDetector gestureDetector;
    /**
     * Adapter position of the row left open, or -1 when none; any negative value makes the touch
     * listener ignore touches.
     */
    public int swipedPosition = -1;
    /**
     * Returned by getSwipeThreshold for every row, as a fraction of the row's width.
     */
    public float swipeThreshold = 0.5f;
    /**
     * Filled lazily by onChildDraw; nothing here removes entries, so a position keeps the same
     * button objects across redraws.
     */
    public Map<Integer, List<UnderlayButton>> buttonsCache;

    /**
     * Positions whose open rows are handed to the adapter's notifyItemChanged(pos); the add override below
     * keeps each position queued once.
     */
    public Queue<Integer> pendingRemovals;

    /**
     * Stops at the first button that claims the tap, and returns true even when none does.
     */
    public GestureDetector.SimpleOnGestureListener tapListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            for (UnderlayButton button : buttons) {
                if (button.onClick(e.getX(), e.getY()))
                    break;
            }

            return true;
        }
    };

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent e) {

            // With no open row, the touch is left entirely to the list.
            if (swipedPosition < 0) return false;
            Point point = new Point((int) e.getRawX(), (int) e.getRawY());

            // Null when the open row has scrolled off screen; that row is then queued and closed.
            RecyclerView.ViewHolder swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPosition);
            if (swipedViewHolder == null) {
                pendingRemovals.add(swipedPosition);
                swipedPosition = -1;
                flushPendingRemovals();
                return false;
            }
            View swipedItem = swipedViewHolder.itemView;
            Rect rect = new Rect();
            // Screen coordinates, matching getRawX and getRawY used for the point.
            swipedItem.getGlobalVisibleRect(rect);

            // Other actions, such as CANCEL, neither forward nor close.
            if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_MOVE) {

                // Only the vertical band is tested: for a row spanning y 300 to 420, a touch at y
                // 350 goes to the detector, while one at y 500 closes the row.
                if (rect.top < point.y && rect.bottom > point.y)
                    gestureDetector.onTouchEvent(e);
                else {
                    pendingRemovals.add(swipedPosition);
                    swipedPosition = -1;
                    flushPendingRemovals();
                }
            }

            // Always false, so the list still scrolls and ItemTouchHelper still receives the same
            // touch.
            return false;
        }
    };

    public final synchronized void flushPendingRemovals() {
        while (!pendingRemovals.isEmpty()) {
            Integer pos = pendingRemovals.poll();
            // Skips -1, which onSwiped queues when no row was open before.
            if (pos > -1) {
                recyclerView.getAdapter().notifyItemChanged(pos);
            }
        }
    }

    /**
     * Field initializers run before this body, so tapListener already exists when the
     * GestureDetector is built.
     */
    public SwipeButtonCallback(Context context, final RecyclerView recyclerView) {
        // no drag directions, swipe to the left only
        super(0, 4);
        this.recyclerView = recyclerView;
        this.buttons = new ArrayList<>();
        this.gestureDetector = new GestureDetector(context, tapListener);
        this.recyclerView.setOnTouchListener(touchListener);
        buttonsCache = new HashMap<>();

        // Rejects a position already queued, so one flush rebinds each row once.
        pendingRemovals = new LinkedList<Integer>() {
            @Override
            public boolean add(Integer integer) {
                return !contains(integer) && super.add(integer);
            }
        };

        // attach a touch helper driven by this callback to the list
        new ItemTouchHelper(this).attachToRecyclerView(this.recyclerView);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Drag flags are 0, so rows are never reordered.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAdapterPosition();
        // The row open before this one is queued and closed; taps now go to this row's buttons.
        if (swipedPosition != pos) pendingRemovals.add(swipedPosition);
        swipedPosition = pos;
        // A position never drawn by onChildDraw gets an empty list, so taps on it hit nothing.
        buttons = buttonsCache.containsKey(pos) ? buttonsCache.get(pos) : new ArrayList<UnderlayButton>();
        // Only the previous row is queued here; the newly swiped row stays open.
        flushPendingRemovals();
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {


        int pos = viewHolder.getAdapterPosition();
        float translationX = dX;
        View itemView = viewHolder.itemView;

        // A holder with no adapter position clears the open row and returns before super, so no
        // translation is applied this frame.
        if (pos < 0) {
            swipedPosition = pos;
            return;
        }

        // 1 is the swipe action state
        if (actionState == 1 && dX < 0) {

            // Shadows the field; this list is only for drawing.
            List<UnderlayButton> buttons;

            // The first left swipe on a position builds one "X" button on red, with a listener
            // wrapping this callback.
            if (!buttonsCache.containsKey(pos)) {
                buttons = new ArrayList<>();
                buttons.add(new UnderlayButton("X",
                        0, Color.parseColor("#FF3C30"),
                        new ItemListener((ItemAdapter) this)
                ));
                buttonsCache.put(pos, buttons);
            } else {
                buttons = buttonsCache.get(pos);
            }

            // Example with row width 1080 and one button: dX -540 gives -540*1*90/1080 = -45, and
            // a full swipe of -1080 gives -90, so the row moves at most 90 per button.
            translationX = dX * buttons.size() * 90 / itemView.getWidth();
            drawButtons(c, itemView, buttons, pos, translationX);
        }

        // Outside a left swipe the raw dX is passed through unchanged.
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
    }

    private void drawButtons(Canvas c, View itemView, List<UnderlayButton> buttons, int position, float dX) {

        // Buttons are laid out right to left from the row's right edge, in the list's coordinates.
        float right = itemView.getRight();
        // dX is negative, so each button gets an equal positive share; -90 with one button gives
        // width 90.
        float dButtonWidth = (-1) * dX / buttons.size();

        for (UnderlayButton button : buttons) {

            float left = right - dButtonWidth;
            button.onDraw(
                    c,
                    new RectF(
                            left,
                            itemView.getTop(),
                            right,
                            itemView.getBottom()
                    ),
                    position
            );

            right = left;
        }

    }

    /**
     * Remembers the rect and position of its last draw, which is what onClick hit-tests against.
     */
    public static class UnderlayButton {

        public String text;
        public int color;

        public ButtonAction listener;

        /**
         * Null until the first onDraw, so taps before any draw are ignored.
         */
        public RectF rect;
        public int position;

        /**
         * imageResId is accepted but not stored.
         */
        public UnderlayButton(String text, int imageResId, int color, ButtonAction listener) {
            this.text = text;

            this.color = color;

            this.listener = listener;
        }

        public boolean onClick(float x, float y) {
            // The rect comes from row bounds within the list, the same space as getX and getY of
            // events the list's touch listener forwards.
            if (rect != null && rect.contains(x, y)) {
                // ask the server to remove the notification shown at this position
                NotificationsFragment fragment = ((ItemListener) listener).owner.adapterParent;
                // Uses the position from the last draw to index the fragment's notifications list.
                String id = String.valueOf(fragment.notifications.get(position).getId());
                ApiService apiService = ApiClient.getRetrofit(fragment.activity).create(ApiService.class);
                HashMap<String, String> params = new HashMap<>();
                fragment.showLoading();
                params.put("uid", String.valueOf(AppUtils.getUserInfo(fragment.requireContext()).getId()));
                params.put("source", "app");
                params.put("app_name", "mKiddo_v:2.6.4");
                params.put("id", id);
                // Sends the user id, source, app name and notification id together with the stored
                // access token; the result goes to a callback given the fragment and this
                // position.
                Call<NotificationRemoveResponseModel> call = apiService.removeNotification(AppUtils.getTokenInfo(fragment.requireContext()).getAccessToken(), params);
                Log.d("NotificationsFragment", "inside requestAllNotifications method  " + params);
                call.enqueue(new NotificationRemoveCallback(fragment, position));
                // True stops the tap loop at this button.
                return true;
            }

            return false;
        }

        public void onDraw(Canvas c, RectF rect, int pos) {
            Paint p = new Paint();

            // Draw background
            p.setColor(color);
            c.drawRect(rect, p);

            // Draw Text
            p.setColor(Color.WHITE);

            Rect r = new Rect();
            float cHeight = rect.height();
            float cWidth = rect.width();
            p.setTextAlign(Paint.Align.LEFT);
            p.getTextBounds(text, 0, text.length(), r);
            // Example: rect 90 by 120, text bounds width 20 with left 2, height 30 with bottom 2,
            // gives x = 45-10-2 = 33 and baseline y = 60+15-2 = 73.
            float x = cWidth / 2f - r.width() / 2f - r.left;
            float y = cHeight / 2f + r.height() / 2f - r.bottom;
            c.drawText(text, rect.left + x, rect.top + y, p);

            // Stored after drawing so the next tap tests the latest bounds.
            this.rect = rect;
            this.position = pos;
        }
    }

    /**
     * Has no members; onClick casts the listener to ItemListener to reach the fragment.
     */
    public interface ButtonAction {
    }
}
