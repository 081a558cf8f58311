/*
 * Stand-in for the push SDK's IEvent (com.sina.push.spns, not in the tree): something the push
 * platform hands to the app's message service, with its payload.
 */
package com.sina.push.spns.receiver;

public interface IEvent<T> {
    T getPayload();
}
