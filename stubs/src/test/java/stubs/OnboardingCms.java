// Replacement of the onboarding CMS (cms.content-service.example): the applications it holds, each with
// its onboarding assets (video and image of each interest), listed by the application's key.
package stubs;

public final class OnboardingCms extends Service {
    public OnboardingCms() {
        super("onboarding-cms");
    }

    @Override
    protected Response handle(Request request) {
        if (!request.method.equals("GET") || !request.path.equals("/applications")) return null;
        String key = request.param("key");
        if (key == null || key.isEmpty()) return SocialFeed.error(400, "Falta key");
        return Response.json(store.where("applications", app -> key.equals(Store.text(app, "key"))));
    }
}
