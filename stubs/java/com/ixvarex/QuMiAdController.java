package com.ixvarex;

/**
 * Stand-in for the QuMi ad SDK's download-ad controller; it only holds its connection.
 */
public class QuMiAdController {
    final QuMiConnect connect;

    public QuMiAdController(QuMiConnect connect) {
        this.connect = connect;
    }
}
