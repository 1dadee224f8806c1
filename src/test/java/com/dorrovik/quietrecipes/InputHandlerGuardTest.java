/*
 * Tests InputHandlerGuard.wrap, which takes any object and a hiding check. Null and objects that
 * are not JEI input handlers come back unchanged. A handler comes back as an IUserInputHandler
 * that answers no input while the check is true, still forwards unfocusTextField, and rethrows the
 * handler's own exceptions. The check is read on each call, so flipping it later changes the
 * answer.
 */
package com.dorrovik.quietrecipes;

import static org.junit.jupiter.api.Assertions.*;

import com.dorrovik.quietrecipes.client.InputHandlerGuard;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import mezz.jei.gui.input.IUserInputHandler;

import org.junit.jupiter.api.Test;

class InputHandlerGuardTest {
    /**
     * Handler reaches IUserInputHandler only through its superclass and the sub-interface
     * ScreenHandler, next to an unrelated interface, so wrap has to search both superclasses and
     * interfaces.
     */
    interface Focusable {
    }

    interface ScreenHandler extends Focusable, IUserInputHandler {
    }

    static class BaseHandler implements ScreenHandler {
        int unfocused;

        @Override
        public Optional<IUserInputHandler> handleUserInput(double mouseX, double mouseY, int button) {
            if (button < 0) {
                throw new IllegalArgumentException("button " + button);
            }
            return Optional.of(this);
        }

        @Override
        public void unfocusTextField() {
            unfocused++;
        }
    }

    static class Handler extends BaseHandler {
    }

    @Test
    void passesNullAndNonHandlersThrough() {
        assertNull(InputHandlerGuard.wrap(null, () -> true));
        Object plain = new Object();
        assertSame(plain, InputHandlerGuard.wrap(plain, () -> true));
    }

    @Test
    void findsTheHandlerThroughSuperclassesAndInterfacesAndFollowsTheCheck() {
        Handler handler = new Handler();
        AtomicBoolean hidden = new AtomicBoolean(true);
        IUserInputHandler guarded = (IUserInputHandler) InputHandlerGuard.wrap(handler, hidden::get);
        assertTrue(guarded.handleUserInput(0, 0, 0).isEmpty());
        guarded.unfocusTextField();
        assertEquals(1, handler.unfocused);
        hidden.set(false);
        assertSame(handler, guarded.handleUserInput(0, 0, 0).orElseThrow());
    }

    @Test
    void throwsTheHandlersOwnException() {
        IUserInputHandler guarded = (IUserInputHandler) InputHandlerGuard.wrap(new Handler(), () -> false);
        // The exception must arrive as the handler's own IllegalArgumentException, message "button
        // -1" included, not wrapped in another exception.
        assertEquals("button -1", assertThrows(IllegalArgumentException.class, () -> guarded.handleUserInput(0, 0, -1)).getMessage());
    }
}
