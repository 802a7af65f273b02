/*
 * The same pattern as the outer list, one level down: an ArrayList of ElasticSearchSubListItem
 * values where contains, indexOf, lastIndexOf and remove taking Object narrow to that type first.
 * A null or foreign-typed argument short-circuits to false or -1, so such a value is never found
 * or removed even if the list holds it.
 */
package com.pellenex.freelivetv.movies.models.elasticSearch;

import java.util.ArrayList;

public final class ElasticSearchSubList extends ArrayList<ElasticSearchSubListItem> {
    public boolean contains(ElasticSearchSubListItem elasticSearchSubListItem) {
        return super.contains(elasticSearchSubListItem);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(ElasticSearchSubListItem elasticSearchSubListItem) {
        return super.indexOf(elasticSearchSubListItem);
    }

    public int lastIndexOf(ElasticSearchSubListItem elasticSearchSubListItem) {
        return super.lastIndexOf(elasticSearchSubListItem);
    }

    public final ElasticSearchSubListItem removeByIndex(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        // size delegates to getSize, which reads ArrayList's own count, so the chain ends there
        // instead of looping.
        return getSize();
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof ElasticSearchSubListItem) {
            return contains((ElasticSearchSubListItem) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof ElasticSearchSubListItem) {
            return indexOf((ElasticSearchSubListItem) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof ElasticSearchSubListItem) {
            return lastIndexOf((ElasticSearchSubListItem) obj);
        }
        return -1;
    }

    public ElasticSearchSubListItem removeAt(int index) {
        // remove(int) here is ArrayList's positional removal, which removeByIndex reaches through
        // removeAt; for example, removeByIndex(0) on a two-item list returns the first item and
        // leaves one.
        return remove(index);
    }

    public boolean remove(ElasticSearchSubListItem elasticSearchSubListItem) {
        return super.remove(elasticSearchSubListItem);
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof ElasticSearchSubListItem) {
            return remove((ElasticSearchSubListItem) obj);
        }
        return false;
    }
}
