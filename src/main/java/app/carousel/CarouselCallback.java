package app.carousel;

/** Told when the carousel is being dragged, so the host can stop its own scrolling meanwhile. */
public interface CarouselCallback {

  void lockScrolling(boolean lock);
}
