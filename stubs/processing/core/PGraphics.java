// Stand-in for Processing's PGraphics: the renderer is not rebuilt, so it keeps no cache.
package processing.core;

public class PGraphics {

	public void removeCache(PImage image) {
	}
}
