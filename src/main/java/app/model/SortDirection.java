package app.model;

/**
 * Sort direction of a list request ("sort_dir").
 */
public enum SortDirection {
    Ascending,
    Descending
}
