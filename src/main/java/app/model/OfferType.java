package app.model;

/**
 * Layout a list is requested in; its name is sent as the "layout" parameter.
 */
public enum OfferType {
    List,
    Detail,
    Carousel
}
