// Stand-in for the PermissionsDispatcher library (not served): a pending request that carries the
// call's arguments and runs the call (grant) once the permissions are granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
