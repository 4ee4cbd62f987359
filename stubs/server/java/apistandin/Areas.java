// Part of the API stand-in (see ApiServer): the areas whose routes the server answers.
package apistandin;

final class Areas {

    static final ApiServer.Area[] ALL = {
            new AppArea(),
    };

    private Areas() {
    }
}
