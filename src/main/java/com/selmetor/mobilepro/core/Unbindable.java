/*
 * Single-method release hook for objects tied to a screen's lifetime.
 */
package com.selmetor.mobilepro.core;

/**
 * A view or adapter that drops its listeners and references when its screen is destroyed.
 */
public interface Unbindable {
	void unbind();
}
