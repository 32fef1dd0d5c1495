package com.jaldano.dub.menu;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jaldano.dub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A side menu that lies behind the activity's content. Opening it scales the content down and
 * moves it aside, so the menu of that side shows next to it.
 */
public class ResideMenu extends FrameLayout {

	public static final int DIRECTION_LEFT = 0;
	public static final int DIRECTION_RIGHT = 1;

	public interface OnMenuListener {
		public void openMenu();
		public void closeMenu();
	}

	private View viewActivity;
	private ViewGroup layoutLeftMenu;
	private ViewGroup layoutRightMenu;
	private OnMenuListener menuListener;
	/**
	 * The default halves the content's size when a menu opens.
	 */
	private float scaleValue = 0.5f;
	private boolean isOpened;
	/**
	 * Directions listed here never open a menu by swipe; a duplicate entry changes nothing.
	 */
	private List<Integer> disabledSwipeDirection = new ArrayList<Integer>();
	private float downX;
	// Set while the rest of a gesture belongs to the menu (a swipe, or a tap that closed it).
	private boolean consumeGesture;

	public ResideMenu(Activity activity) {
		super(activity);
		LayoutInflater.from(activity).inflate(R.layout.residemenu, this);
		layoutLeftMenu = (ViewGroup) findViewById(R.id.layout_left_menu);
		layoutRightMenu = (ViewGroup) findViewById(R.id.layout_right_menu);
	}

	public void setBackground(int imageResource) {
		((ImageView) findViewById(R.id.iv_background)).setImageResource(imageResource);
	}

	/**
	 * Moves the activity's content into this menu, which takes its place in the window.
	 */
	public void attachToActivity(Activity activity) {
		// The content view must already be set, so child 0 of the decor exists.
		ViewGroup viewDecor = (ViewGroup) activity.getWindow().getDecorView();
		viewActivity = viewDecor.getChildAt(0);
		viewDecor.removeViewAt(0);
		// The content is added last, so it draws above the menus and the background.
		addView(viewActivity);
		// Index 0 puts this view where the content was.
		viewDecor.addView(this, 0);
	}

	public void setMenuListener(OnMenuListener menuListener) {
		this.menuListener = menuListener;
	}

	public void setScaleValue(float scaleValue) {
		this.scaleValue = scaleValue;
	}

	public void addMenuItem(ResideMenuItem menuItem, int direction) {
		(direction == DIRECTION_LEFT ? layoutLeftMenu : layoutRightMenu).addView(menuItem);
	}

	public void setSwipeDirectionDisable(int direction) {
		disabledSwipeDirection.add(direction);
	}

	public void openMenu(int direction) {
		isOpened = true;
		layoutLeftMenu.setVisibility(direction == DIRECTION_LEFT ? VISIBLE : GONE);
		layoutRightMenu.setVisibility(direction == DIRECTION_RIGHT ? VISIBLE : GONE);
		viewActivity.setScaleX(scaleValue);
		viewActivity.setScaleY(scaleValue);
		// For example, a width of 1080 and a scale of 0.6 move the content 648 px right for the
		// left menu.
		viewActivity.setTranslationX((direction == DIRECTION_LEFT ? 1 : -1) * getWidth() * scaleValue);
		// setMenuListener must be called before any menu opens or closes.
		menuListener.openMenu();
	}

	public void closeMenu() {
		isOpened = false;
		layoutLeftMenu.setVisibility(GONE);
		layoutRightMenu.setVisibility(GONE);
		viewActivity.setScaleX(1f);
		viewActivity.setScaleY(1f);
		viewActivity.setTranslationX(0f);
		menuListener.closeMenu();
	}

	/**
	 * No view is ever set aside from the swipe here, so there is nothing to clear.
	 */
	public void clearIgnoredViewList() {
	}

	/**
	 * A horizontal swipe over a fifth of the width opens the menu of the side it comes from,
	 * unless that direction is disabled, or closes an open menu; a touch on the content of an
	 * open menu closes it. Every other touch reaches the menu and the content as usual.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// Each new gesture starts with consumeGesture cleared, unless this touch closes an open
		// menu.
		if (action == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			Rect content = new Rect();
			viewActivity.getHitRect(content);
			consumeGesture = isOpened && content.contains((int) ev.getX(), (int) ev.getY());
			if (consumeGesture) {
				closeMenu();
			}
		} else if (action == MotionEvent.ACTION_MOVE && !consumeGesture
				&& Math.abs(ev.getX() - downX) > getWidth() / 5) {
			// A finger moving right opens the left menu.
			int direction = ev.getX() > downX ? DIRECTION_LEFT : DIRECTION_RIGHT;
			if (isOpened) {
				consumeGesture = true;
				closeMenu();
			} else if (!disabledSwipeDirection.contains(direction)) {
				consumeGesture = true;
				openMenu(direction);
			}
			if (consumeGesture) {
				// The views that saw the start of the gesture are told it ended without a tap.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
		}
		// While consumeGesture holds, no event reaches the children until the next ACTION_DOWN.
		return consumeGesture || super.dispatchTouchEvent(ev);
	}
}
