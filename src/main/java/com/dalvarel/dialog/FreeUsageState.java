package com.dalvarel.dialog;

import com.brabelio.ui.ButtonAction;
import com.brabelio.ui.CartStore;
import com.brabelio.ui.LicenseSettings;
import com.q.q.coroutine.Project2;
import com.telnemex.ui.LicenseStateHolder;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.function.Function;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

/**
 * The free-usage page of a product. Logged in to the vendor account, the user takes the free-usage option, and the
 * page's action asks the product's operations ({@link CartStore}) for a free license for the account; the page's
 * license is loading meanwhile, and a refusal shows as the page's error. While a login runs, the page's login
 * state is loading.
 */
public class FreeUsageState extends Host implements FreeUsageComponent {

    /** The key that {@link Host}'s constructor expects. */
    private static final long HOST_KEY = 0x5d779f5f665eL;
    /** The key that {@link CartStore#activateFree} expects. */
    public static final long FREE_KEY = 0x5a2de694063fL;
    /** The id of the free-usage option that the account's free license is asked with: hidden, so empty here. */
    private static final String FREE_OPTION = "";

    private final LicenseStateHolder account;
    private final CartStore store;

    public FreeUsageState(@NotNull Project2 project, @NotNull com.brabelio.ui.Host registry, @NotNull LicenseStateHolder account) {
        super(project, registry, (char) (HOST_KEY >>> 48), (char) (HOST_KEY << 16 >>> 48), account, (int) HOST_KEY, ButtonAction.DIALOG);
        this.account = account;
        this.store = new CartStore(account, registry, project);
        setValue(OPTION_ENABLED, 0, Boolean.FALSE);
        setValue(SUMMARY_VALUE, 0, ValueHolder.of(registry.getDisplayName(project)));
        derive(OPTION_VALUE, CURRENT, (Function<ValueHolder<LicenseSettings>, ValueHolder<String>>) current ->
                ValueHolder.of(current.getValue() == null ? null : current.getValue().getDisplayName()), 0);
        account.addListener(() -> {
            if (SwingUtilities.isEventDispatchThread()) {
                showLogin();
            } else {
                SwingUtilities.invokeLater(this::showLogin);
            }
        }, 0);
    }

    private void showLogin() {
        if (account.getLogin() != null) {
            setValue(LOGIN_STATE, 0, ValueHolder.cancellable(account::cancel));
        }
    }

    @Override
    public void performAction() {
        if (!Boolean.TRUE.equals(getValue((char) 0, (char) 0, 0, OPTION_ENABLED))) {
            return;
        }
        setValue(ItemCard.LICENSE, 0, ValueHolder.loading());
        ((CompletableFuture<?>) store.activateFree(FREE_KEY, List.of(FREE_OPTION))).whenComplete((result, error) ->
                SwingUtilities.invokeLater(() -> {
                    setValue(ItemCard.LICENSE, 0, ValueHolder.of(result));
                    if (error != null) {
                        Throwable cause = error instanceof CompletionException && error.getCause() != null ? error.getCause() : error;
                        showError(ItemCard.ERROR, String.valueOf(cause.getMessage()), 0);
                    }
                }));
    }
}
