package com.q.q.coroutine;

import java.util.Date;

/** The licensing model of one product: the product and the date its licenses are checked against. */
public interface Element2 {

    Project2 getProject();

    Date getDate();
}
