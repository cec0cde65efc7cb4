package com.obdazo.airplayer;

public final class R {
}
