package app.selection;

/**
 * app.plan.PlanSelectCallback under the name PlansFragment uses.
 */
public final class PlanSelectCallback extends app.plan.PlanSelectCallback {

    public PlanSelectCallback(int kind, Object owner) {
        super(kind, owner);
    }
}
