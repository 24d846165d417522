/*
 * Empty concrete subclass, so the abstract manager's shared instance can be created.
 */
package com.selmetor.mobilepro.streamingservice.UserInterfaceContext;

class UserInterfaceContextManagerSingleton extends UserInterfaceContextManager
{
}
