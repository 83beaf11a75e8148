package wp.clock7;

import android.service.wallpaper.WallpaperService;

public class MyWallpaperService extends WallpaperService
{
	static final String TAG = MyWallpaperService.class.getSimpleName();


	/*
	 * Creates the engine that draws the wallpaper.
	 */
	@Override
	public Engine onCreateEngine()
	{
		// Each call makes a fresh engine; the system may ask for several, such as a preview.
		return new WallpaperEngine(this);

	}



}
