/*
 * Declares no members, so it holds exactly what BaseEntity holds.
 */
package com.brimero.chinacomic.bean;

import brimero.baselibrary.net.BaseEntity;

public class CommonResponseEntity extends BaseEntity {
}
