package com.q.q.G.r.banner;

/** A panel around an external link: it opens the link's page. */
interface LinkTarget {

    void open(long key);
}
