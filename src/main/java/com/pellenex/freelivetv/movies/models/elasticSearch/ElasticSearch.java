/*
 * A list of ElasticSearchSubList values built on ArrayList, whose Object-typed lookup and removal
 * methods accept only that element type. Each Object override checks the type, casts, and calls
 * the typed overload, which forwards to ArrayList. Any other argument, including null, gives false
 * or -1 without searching.
 */
package com.pellenex.freelivetv.movies.models.elasticSearch;

import java.util.ArrayList;

public final class ElasticSearch extends ArrayList<ElasticSearchSubList> {
    public boolean contains(ElasticSearchSubList elasticSearchSubList) {
        return super.contains(elasticSearchSubList);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(ElasticSearchSubList elasticSearchSubList) {
        return super.indexOf(elasticSearchSubList);
    }

    public int lastIndexOf(ElasticSearchSubList elasticSearchSubList) {
        return super.lastIndexOf(elasticSearchSubList);
    }

    public final ElasticSearchSubList removeByIndex(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof ElasticSearchSubList) {
            // The cast makes the compiler pick the typed overload, so this does not call itself.
            return contains((ElasticSearchSubList) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof ElasticSearchSubList) {
            return indexOf((ElasticSearchSubList) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof ElasticSearchSubList) {
            return lastIndexOf((ElasticSearchSubList) obj);
        }
        return -1;
    }

    public ElasticSearchSubList removeAt(int index) {
        // The int argument selects ArrayList's index removal, which returns the removed element
        // and throws IndexOutOfBoundsException outside 0 to size minus one.
        return remove(index);
    }

    public boolean remove(ElasticSearchSubList elasticSearchSubList) {
        return super.remove(elasticSearchSubList);
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof ElasticSearchSubList) {
            return remove((ElasticSearchSubList) obj);
        }
        return false;
    }
}
