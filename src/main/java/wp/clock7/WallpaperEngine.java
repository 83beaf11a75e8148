/*
 * Keeps the holder and size from the latest onSurfaceChanged and passes them to ClockRenderer in
 * run. Becoming visible draws a frame at once, and each run posts itself again 1000 ms later while
 * still visible. Hiding, losing the surface or being destroyed removes the pending post, so
 * drawing stops.
 */
package wp.clock7;

import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Draws the clock on the wallpaper's surface, again every second while it is visible.
 */
final class WallpaperEngine extends WallpaperService.Engine implements Runnable {

	private final Handler handler = new Handler();
	private final ClockRenderer renderer;
	private SurfaceHolder holder;
	private boolean visible;
	private int width;
	private int height;

	WallpaperEngine(MyWallpaperService service) {
		service.super();
		renderer = new ClockRenderer(service);
		holder = getSurfaceHolder();
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		this.visible = visible;
		if (visible) {
			run();
		} else {
			handler.removeCallbacks(this);
		}
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		super.onSurfaceChanged(holder, format, width, height);
		this.holder = holder;
		this.width = width;
		this.height = height;
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		onVisibilityChanged(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		onVisibilityChanged(false);
	}

	/**
	 * Draws one frame and, while visible, asks for the next a second later.
	 */
	public void run() {
		// Clearing any queued run first keeps at most one post pending, so a visibility change
		// during a wait does not double the rate.
		handler.removeCallbacks(this);
		Canvas canvas = holder.lockCanvas();
		if (canvas != null) {
			try {
				// Height goes before width, the order draw takes; a 480-wide, 800-high surface is
				// passed as (800, 480).
				renderer.draw(canvas, height, width);
			} finally {
				holder.unlockCanvasAndPost(canvas);
			}
		}
		if (visible) {
			handler.postDelayed(this, 1000);
		}
	}
}
