/*
 * Names an ArrayList of MenuListItem as its own type, with no added members.
 */
package com.calletix.menu.model

class MenuList : ArrayList<MenuListItem>()
