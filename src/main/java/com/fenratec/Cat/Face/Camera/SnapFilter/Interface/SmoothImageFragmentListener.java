/*
 * Callbacks for an editing panel that reports whiteness and smoothness factor changes and the
 * start and end of an edit.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.Interface;

public interface SmoothImageFragmentListener {

    void onWhiteChanged(float whiteFactor);

    void onSmoothChanged(float smoothFactor);

    void onEditStarted();

    void OnEditCompleted();
}
