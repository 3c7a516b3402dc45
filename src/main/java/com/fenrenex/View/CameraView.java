package com.fenrenex.View;

/**
 * Type of PillAddView's pillCam field, which nothing assigns or reads.
 */
public class CameraView {
}
