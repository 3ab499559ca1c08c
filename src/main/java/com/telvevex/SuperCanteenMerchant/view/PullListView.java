/*
 * Extends ListView with a pull-down refresh header and a scroll-to-end load-more callback. The
 * header is inflated and measured once, then hidden above the list with a negative top padding
 * equal to its height. Touch moves that start while the first visible item is 0 drive refreshState
 * through 3 (done), 1 (pull), 0 (release) and 2 (refreshing), using a third of the finger's
 * travel. Lifting in the release state shows the spinner and calls the refresh listener; the
 * caller must then call onRefreshComplete, which hides the header and also re-arms the load-more
 * check in onScroll.
 */
package com.telvevex.SuperCanteenMerchant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import java.util.Date;

public class PullListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Set once a gesture has a recorded start point while the list is at the top; cleared on up or
	 * cancel.
	 */
	private boolean isDragging = false;
	private boolean wasRecorded = false;
	private int arrowResId = R.drawable.arrow_01;// 箭头资源文件
	// 实现了OnScrollListener接口，所以实现了其的两种方法（onScroll与OnScrollStateChanged）

	private boolean enabled = true;// add for header

	public boolean canLoadMore = false;

	private boolean footerEnabled = true;// add for footer
	// add for header
	private boolean headerEnabled = true;
	// A custom ListView with pull-to-refresh and load-more capabilities
	private LayoutInflater inflater; // 转换器，将一个xml中的布局转换为View
	private LinearLayout headerView; // 头部布局
	private ImageView arrowImageView; // 向下的箭头

	// 旋转-恢复旋转的顺时针与逆时针动画
	private RotateAnimation flipAnimation;
	private RotateAnimation reverseAnimation;

	private ProgressBar progressBar;
	private TextView tipsTextView; // 提示语
	private TextView lastUpdatedTextView; // 上次刷新的时间
	private int headerWidth;
	private int headerHeight;
	private int footHeight;
	private int firstVisibleItem; // 第一个可见的项索引
	private int lastVisibleItem;
	private int totalItemCount; // 改列表中的项目总数
	private int startY; // 记录起始的Y坐标点
	private boolean isLoadingBottom;
	/**
	 * Set on entering the release state so that dropping back to pull plays the reverse arrow
	 * animation exactly once.
	 */
	private boolean pendingRelease = false;// 为true表示，准备释放了； false，表示不是释放头部。

	/**
	 * list所处的状态。0-松开；1-下拉；2-刷新中;3-DONE.
	 */
	private int refreshState;
	private OnPullRefreshListener refreshListener;
	private OnLoadMoreListener bottomLoadListener;

	public PullListView(Context context) {
		super(context);
		if (!isInEditMode()) {
			init(context);
			Log.i("listview", "初始化完成");
		}
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			init(context);
			Log.i("listview", "初始化完成");
		}
	}

	public PullListView(Context context, boolean footerEnabled,
			boolean headerEnabled) {
		super(context);
		if (!isInEditMode()) {
			// These flags must be set before init, which reads headerEnabled to decide whether to
			// attach the header.
			this.footerEnabled = footerEnabled;
			this.headerEnabled = headerEnabled;
			init(context);
			Log.i("listview", "初始化完成");
		}
	}

	// 初始化
	private void init(Context context) {
		setDividerHeight(1);
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.listview_header,
				null); // 实例化

		arrowImageView = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
		arrowImageView.setMinimumWidth(70); // 箭头最小宽度
		arrowImageView.setMinimumHeight(50); // 箭头最小高度
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headerView
				.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);

		// The header has no parent yet, so it is measured by hand to learn its natural height
		// before hiding it.
		measureView(headerView); // 计算headerView的大小,width , height
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// With a header height of 60 the top padding becomes -60, pushing the whole header content
		// above its own top edge so it is not visible.
		headerView.setPadding(0, -1 * headerHeight, 0, 0); // 设置偏移，这儿是将整个布局在Y上移动了
		headerView.invalidate();
		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);
		if (headerEnabled) {
			addHeaderView(headerView, null, false); // 增加headerView
		}
		
		Logger.infoObject("-----footContentHeight", footHeight);
		// 增加滑动事件监听（这个是默认实现的接口）
		setOnScrollListener(this);
		// 初始化动画
		flipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// Flips the arrow from 0 to -180 degrees about its centre in 350 ms; fillAfter keeps it
		// flipped once the animation ends.
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(350);
		flipAnimation.setFillAfter(true);

		reverseAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		// The reverse turn back to 0 degrees is shorter, 200 ms, and also keeps its end position.
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);

		refreshState = 3;
		enabled = true;// add for header
		// Starting with isLoadingBottom true means onLoadMore cannot fire until onRefreshComplete
		// has been called once.
		isLoadingBottom = true;
		canLoadMore = true;

	}

	// 通知下拉刷新
	private void notifyRefresh() {
		if (refreshListener != null) {
			Log.i("listview", "开始调用上拉监听");
			refreshListener.onRefresh();
		}
	}

	// 根据状态更新头部视图
	private void changeHeaderViewByState() {
		// Only updates the header's views for the current refreshState; callers change the state
		// first and then call this.
		Log.i("listview", "changeHeaderViewByState--------" + refreshState);
		switch (refreshState) { // 根据状态进行调整
		case RELEASE_To_REFRESH: // 纵向移动大于headerViewHeight（headerView高度），这是向上的箭头； change::当前状态，松开刷新
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(flipAnimation);
			tipsTextView.setText("松开刷新");
			Log.v("listview", "当前状态，松开刷新");
			break;
		case 1:
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			// 是由RELEASE_To_REFRESH状态转变来的
			if (pendingRelease) {
				pendingRelease = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(reverseAnimation);
				tipsTextView.setText("下拉刷新");
			} else {
				tipsTextView.setText("下拉刷新");
			}
			Log.v("listview", "当前状态，下拉刷新");
			break;
		case 2:
			// Zero padding shows the whole header while refreshing; state 3 below restores the
			// negative padding to hide it again.
			headerView.setPadding(0, 0, 0, 0);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			tipsTextView.setText("正在刷新...");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			Log.v("listview", "当前状态,正在刷新...");
			break;
		case 3:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(arrowResId);
			tipsTextView.setText("下拉刷新");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			Log.v("listview", "1当前状态，done");
			break;
		default:
			break;
		}
	}

	// 此处是“估计”headView的width以及height
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();

		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		// A parent spec of size 0 with mode 0 (UNSPECIFIED) leaves the width unconstrained, so the
		// header reports its natural width.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			// Unless the layout gives a positive fixed height, the height is measured
			// unconstrained so headerHeight is the content's natural height.
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public void onRefreshComplete() { // 下拉刷新完成之后的一些状态更新
		// Returns to done, which hides the header, and clears isLoadingBottom; this is the only
		// place it is cleared, so load-more callers must also call this method.
		refreshState = 3;
		Log.i("listview", "onRefreshComplete--------" + refreshState);
		String currentTime = new Date().toLocaleString();
		lastUpdatedTextView.setText("最近更新:" + currentTime);
		changeHeaderViewByState();
		isLoadingBottom = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 滚动时一直回调，直到停止滚动时才停止回调。单击时回调一次。
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
		this.firstVisibleItem = firstVisibleItem;
		Log.i("listview", "lastItem:" + lastVisibleItem);
		Log.i("listview", "totalItemCount:" + totalItemCount);
		Log.i("listview", "bottomstate:" + isLoadingBottom);
		if (lastVisibleItem == totalItemCount && !isLoadingBottom
				&& canLoadMore) {
			Log.i("listview", "最后一行");
			// Set before the callback so repeated scroll callbacks at the bottom do not fire
			// onLoadMore again until onRefreshComplete.
			isLoadingBottom = true;
			if (bottomLoadListener != null)
				bottomLoadListener.onLoadMore();
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	// 事件处理
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// When enabled is false no pull handling runs, but super.onTouchEvent below still scrolls
		// the list.
		if (enabled) {// add for header.
			switch (event.getAction()) {
			/**************************** Action Down Start ******************************/
			case MotionEvent.ACTION_DOWN: {
				// A start point is recorded only when the list is already at the top; otherwise
				// ACTION_MOVE records it once the list reaches the top mid-gesture.
				if (firstVisibleItem == 0 && !isDragging) {
					isDragging = true;
					startY = (int) event.getY(); // 计算滑动幅度 的一次起点坐标
					Log.v("listview", "down时候记录当前位置‘");
				}
				break;
			}
			/**************************** Action Down End ******************************/

			/**************************** Action Move Start ******************************/
			case MotionEvent.ACTION_MOVE: {
				int tempY = (int) event.getY(); // 获取纵坐标

				if (firstVisibleItem == 0 
						&& !isDragging) {
					Log.v("listview", "在move时候记录下位置");
					isDragging = true;
					startY = tempY;
				}

				// No pull handling happens while a refresh is in progress (state 2).
				if (refreshState != 2  && isDragging && 
						refreshState != 4 /* 这个4，不知道是什么*/
				) {
					// 大概是释放、下拉可以刷新、松开刷新3种状态的一些状态改变
					if (refreshState == RELEASE_To_REFRESH) {
						// Keeps the list at its first row so the growing header stays in view.
						setSelection(0);// 推我们的headView到一行
						// 往上推的育苗头部,但是还没有推到屏幕上方
						if (((tempY - startY) / 3 < headerHeight)
								&& (tempY - startY) > 0) {
							refreshState = 1;
							changeHeaderViewByState(); // 根据状态进行调整
							Log.v("listview", "由松开刷新状态转变到下拉刷新状态");
						}
						// 一下子推到顶了
						else if (tempY - startY <= 0) {
							refreshState = 3;
							changeHeaderViewByState(); // 根据状态进行调整
							Log.v("listview", "由松开刷新状态转变到done状态");
						}
						// 往下拉了，或者还没有上推到屏幕顶部掩盖headView的地步
					}
					// 准备刷新的状态
					if (refreshState == 1) {
						// Entering release needs a third of the travel to reach the header height:
						// a 60 px header needs 180 px of finger movement.
						setSelection(0); // 推我们的headView到一行
						// 下拉到可以进入RELEASE_TO_REFRESH的状态
						if ((tempY - startY) / 3 >= headerHeight) {
							refreshState = RELEASE_To_REFRESH;
							pendingRelease = true; //准备释放状态为true
							changeHeaderViewByState(); // 根据状态进行调整
							Log.v("listview", "由done或者下拉刷新状态转变到松开刷新");
						}
						// 上推到顶了
						else if (tempY - startY <= 0) {
							refreshState = 3;
							changeHeaderViewByState(); // 根据状态进行调整
							Log.v("listview", "由DOne或者下拉刷新状态转变到done状态");
						}
					}
					// done状态
					if (refreshState == 3) {
						// From done any downward travel past the start point begins a pull; the
						// checks run in sequence, so the padding update below applies in the same
						// event.
						if (tempY - startY > 0) {
							refreshState = 1;
							changeHeaderViewByState();
						}
					}
					if (refreshState == 1) {
						// Example: header height 60 and 90 px of travel give padding -60 + 30 =
						// -30, so half of the header shows.
						headerView.setPadding(0, -1 * headerHeight
								+ (tempY - startY) / 3, 0, 0);
					}
					if (refreshState == RELEASE_To_REFRESH) {
						// In the release state travel / 3 is at least the header height, so the
						// padding is zero or positive and the header is pushed further down.
						headerView.setPadding(0, (tempY - startY) / 3
								- headerHeight, 0, 0);
					}
				}
				break;
			}
		/**************************** Action Move End ******************************/
		case MotionEvent.ACTION_UP: {
			// On lift, a pull short of the threshold just hides the header, while the release
			// state switches to refreshing and notifies the listener; the pull check comes first,
			// so a release never passes through done.
			if (refreshState != 2 && refreshState != 4) {
				if (refreshState == 3) {
					// 什么都不做

				}
				if (refreshState == 1) {
					refreshState = 3;
					changeHeaderViewByState();
					Log.v("listview", "change done由下拉刷新状态，到done状态");
				}
				if (refreshState == RELEASE_To_REFRESH) {
					refreshState = 2;
					changeHeaderViewByState();
					notifyRefresh(); // 通知调用者 更新界面上的headview
					Log.v("listview", "return done由松开刷新状态，到done状态");
				}
			}
			// Cleared so the next gesture records a fresh start point.
			isDragging = false;
			pendingRelease = false;
			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			// A cancelled pull (e.g. a parent took the touch) goes back to done without a refresh.
			if (refreshState == RELEASE_To_REFRESH || refreshState == 1) {
				refreshState = 3;
				changeHeaderViewByState();
			}
			isDragging = false;
			pendingRelease = false;
			break;
		}
		}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * This is an overload taking BaseAdapter, so only calls whose argument has that static type
	 * stamp the last-updated time.
	 */
	public void setAdapter(BaseAdapter adapter) {
		String currentTime = new Date().toLocaleString();
		lastUpdatedTextView.setText("最近更新:" + currentTime);
		super.setAdapter(adapter);
	}

	/**
	 * The listener may stay null; onScroll checks for it before calling.
	 */
	public void setOnBottomLoad(OnLoadMoreListener load) {
		bottomLoadListener = load;
	}

	/**
	 * 注册监听事件
	 * 
	 * @param refreshListener
	 */
	public void setonRefreshListener(OnPullRefreshListener refreshListener) {
		Log.i("listview", "注册监听");
		this.refreshListener = refreshListener;
		// Registering a refresh listener also turns pull handling back on.
		enabled = true;// add for header.
	}

	// 松开刷新状态
	private static final int RELEASE_To_REFRESH = 0; // 纵向移动大于headerViewHeight（headerView高度）； change::当前状态，松开刷新

}
