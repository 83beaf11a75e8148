/*
 * A final class that declares no members.
 */
package wp.clock7;

public final class WallpaperConfig

{
}
