// Stand-in for Processing's PImage: an image opened from the assets; nothing draws it.
package processing.core;

public class PImage {
}
