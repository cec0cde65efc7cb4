package com.obdazo.airplayer;

/**
 * One playlist entry; position is the resume point in milliseconds. Two entries are equal when
 * their urls are.
 */
class PlaylistItem {
    String url;
    String title;
    int position;

    PlaylistItem(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        // url must not be null, because equals and hashCode both dereference it. Title and
        // position never affect matching.
        return o instanceof PlaylistItem && url.equals(((PlaylistItem) o).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
