package com.app.roadz.controller;

/**
 * The server's user API: sign-up and the user's notifications.
 */
public interface UserController {
}
