package com.evvavel.games.fruitarchery2.sprite;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.dynamics.contacts.Contact;

/**
 * Every body's user data must be a BodyTag or null, or these casts fail.
 */
public class CollisionListener implements ContactListener {

	   @Override
	   public void beginContact(Contact contact) {

		   //find the userdata which is a Tag containing relevant info

		   BodyTag e1 = (BodyTag) contact.m_fixtureA.m_body.getUserData();
		   BodyTag e2 = (BodyTag) contact.m_fixtureB.m_body.getUserData();

		   // Untagged bodies are ignored. Each pair is checked in both orders because either
		   // fixture may be A.
		   if (e1 != null && e2 != null){

			   if (e1.getTag()=="Arrow" && e2.getTag()=="FruitandCrow")
				   e2.hitByArrow=true;
			   else if (e2.getTag()=="Arrow" && e1.getTag()=="FruitandCrow")
				   e1.hitByArrow=true;

			   // hitByArrow goes on the fruit or crow tag, and hitTree goes on the arrow tag.
			   if (e1.getTag()=="Arrow" && e2.getTag()=="Tree")
				   e1.hitTree=true;
			   else if (e2.getTag()=="Arrow" && e1.getTag()=="Tree")
				   e2.hitTree=true;

		   }

	   }

	   @Override
	   public void endContact(Contact contact) {
	   }

	   @Override
	   public void preSolve(Contact contact, Manifold oldManifold) {
	   }

	   @Override
	   public void postSolve(Contact contact, ContactImpulse impulse) {

	   }
}
