/*
 * The two outcomes carried as loadMoreResult by the record-list update event and reducer.
 */
package app.timerecord;

public enum LoadMoreState {
    ForbidLoadMore, FinishLoadMore
}
