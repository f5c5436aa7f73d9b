/*
 * Resolves a trait reference to the trait of the same name in the enclosing RAML document, and
 * refreshes whenever any trait's name changes so the target follows renames. The listener added at
 * initialization is detached on dispose unless the document is already disposed.
 */
package oracle.eclipse.tools.rest.raml.internal;

import oracle.eclipse.tools.rest.raml.Raml;
import oracle.eclipse.tools.rest.raml.Trait;
import oracle.eclipse.tools.rest.raml.TraitRef;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.services.ReferenceService;

public final class TraitReferenceService

    extends ReferenceService<Trait>
    
{
    private Listener listener;
    
    @Override
    protected void initReferenceService()
    {
        this.listener = new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( final PropertyContentEvent event )
            {
                refresh();
            }
        };
        
        // The Name path makes a rename of any trait trigger refresh, not just the one currently
        // referenced.
        context( Raml.class ).getTraits().attach( this.listener, "Name" );
    }

    @Override
    protected Trait compute()
    {
        final String referenceName = context( TraitRef.class ).getName().text();
        
        if( referenceName != null )
        {
            final Raml raml = context( Raml.class );
            
            // Names match by exact text; with duplicate names the first trait in document order
            // wins, and a null name resolves to nothing.
            for( Trait trait : raml.getTraits() )
            {
                if( referenceName.equals( trait.getName().text() ) )
                {
                    return trait;
                }
            }
        }
        
        return null;
    }
    
    @Override
    public void dispose()
    {
        if( this.listener != null )
        {
            final Raml raml = context( Raml.class );
            
            if( ! raml.disposed() )
            {
                raml.getTraits().detach( this.listener, "Name" );
            }
            
            this.listener = null;
        }
        
        super.dispose();
    }

}
