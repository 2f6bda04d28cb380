package app.fragment;

import app.checks.NullChecks;

import app.screens.ScreenFragment;

public final class InvalidFragmentException extends RuntimeException {

    public final ScreenFragment fragment;

    public InvalidFragmentException(ScreenFragment fragment, String message) {
        super(message);
        // A null fragment is rejected before it is stored, so the field is never null.
        NullChecks.checkNotNull(fragment, "fragment");
        this.fragment = fragment;
    }
}
