package com.drabetro.cloud.utils.player;

/** Reads a SmoothStreaming manifest. */
public class SmoothStreamingParser {
}
