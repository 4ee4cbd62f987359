// Stand-in for the PermissionsDispatcher library (not served): a pending permission request that a
// rationale goes on with (proceed: ask the system) or drops (cancel).
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
