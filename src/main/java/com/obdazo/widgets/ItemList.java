/*
 * Raw linked list; popup menus keep their MenuItem2 entries in it.
 */
package com.obdazo.widgets;

import java.util.LinkedList;

@SuppressWarnings("rawtypes")
public class ItemList extends LinkedList {

}
