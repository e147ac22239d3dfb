/*
 * Describes a dispatch as a state; for failures it also carries the exception and a flag a
 * listener sets once it has dealt with it.
 */
package com.ixtafen.mcdonalds.android.utility.events;

public class MDDataDispatchEvent {
    public enum State {
        Changed, Initialize, Exception, LoadingStarted, LoadingFinished
    }

    /**
     * These are shared instances, and exceptionHandled is mutable, so marking one handled stays
     * set for every later holder of that instance.
     */
    public static final MDDataDispatchEvent globalChangedEvent = new MDDataDispatchEvent(State.Changed);
    public static final MDDataDispatchEvent globalInitializeEvent = new MDDataDispatchEvent(State.Initialize);
    public static final MDDataDispatchEvent globalExceptionEvent = new MDDataDispatchEvent(State.Exception);
    public static final MDDataDispatchEvent globalLoadingStartedEvent = new MDDataDispatchEvent(State.LoadingStarted);
    public static final MDDataDispatchEvent globalLoadingFinishedEvent = new MDDataDispatchEvent(State.LoadingFinished);

    public final State state;
    public final Exception exception;
    private boolean exceptionHandled;

    public MDDataDispatchEvent(State state) {
        this.state = state;
        this.exception = null;
        this.exceptionHandled = false;
    }

    /**
     * This constructor always sets the state to Exception, even when the exception passed is null.
     */
    public MDDataDispatchEvent(Exception exception) {
        this.state = State.Exception;
        this.exception = exception;
        this.exceptionHandled = false;
    }

    public void setExceptionHandled() {
        this.exceptionHandled = true;
    }

    public boolean isExceptionHandled() {
        return this.exceptionHandled;
    }

    /**
     * Returns true for Changed and Initialize, and false for Exception and both loading states.
     */
    public boolean isChangedOrInitialized() {
        return this.state == State.Changed || this.state == State.Initialize;
    }

}
