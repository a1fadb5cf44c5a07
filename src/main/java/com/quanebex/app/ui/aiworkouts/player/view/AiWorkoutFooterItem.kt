/*
 * A data-free row marker whose instances compare by reference only.
 */
package com.quanebex.app.ui.aiworkouts.player.view

class AiWorkoutFooterItem {}
