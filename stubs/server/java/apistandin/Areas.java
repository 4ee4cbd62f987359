// Part of the API stand-in (see ApiServer): the areas whose routes the server answers.
package apistandin;

final class Areas {

    /** A fresh instance of each area, for one server. */
    static ApiServer.Area[] all() {
        return new ApiServer.Area[]{
                new AppArea(),
                new CreditsArea(),
                new AccountArea(),
                new HomeArea(),
                new WorksArea(),
                new ProfileArea(),
                new CatalogArea(),
                new ShopArea(),
                new VideoArea(),
                new MiscArea(),
                new ExerciseArea(),
                new RebateArea(),
        };
    }

    private Areas() {
    }
}
