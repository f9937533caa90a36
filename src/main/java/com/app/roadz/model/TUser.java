package com.app.roadz.model;

import java.io.Serializable;

/**
 * The user, as the server answers with it.
 */
public class TUser implements Serializable {
}
