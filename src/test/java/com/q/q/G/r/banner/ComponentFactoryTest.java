package com.q.q.G.r.banner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.brabelio.ui.ActionContext;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

import java.util.List;

import org.junit.jupiter.api.Test;

import testing.DialogAnswer;

/**
 * Builds the popup gear button from an ActionContext whose EXTRA_ACTION entry counts its runs. It
 * checks that the button is registered in the context, and that the button's group holds a
 * settings action, a context action and a runnable action, in that order.
 */
class ComponentFactoryTest {

    @Test
    void theGearMenuHasTheSettingsTheLanguageAndTheHostsExtraAction() {
        ActionContext context = new ActionContext();
        int[] extra = {0};
        // The registered factory returns a Runnable that increments extra[0], so running the third
        // item must raise the count from 0 to 1.
        context.register(ActionContext.EXTRA_ACTION, () -> () -> extra[0]++, 0);
        ActionMenuButton button = ComponentFactory.createPopupButton(0x2f7323118f08L, context);
        assertSame(button, context.lookup((char) 0, ComponentFactory.holder, (char) 0, 0));
        AnAction[] items = ((DefaultActionGroup) button.getAction()).getChildren(new AnActionEvent());
        assertEquals(List.of(SettingsAction.class, ContextAction.class, RunnableAction.class),
                List.of(items[0].getClass(), items[1].getClass(), items[2].getClass()));
        items[2].actionPerformed(new AnActionEvent());
        assertEquals(1, extra[0]);
        // Started before the second item runs, so that a dialog the item opens is answered from
        // another thread by clicking its first button.
        DialogAnswer.clickLater(0);
        items[1].actionPerformed(new AnActionEvent());
    }
}
